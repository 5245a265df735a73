/*
 * Robolectric tests of the customer-service flow driven through taps and typing. The flow covers
 * the FAQ page, validation of the question form, uploading a screenshot, sending the question,
 * reading the reply, asking again and rating the reply. Results are checked through toasts, shown
 * texts and the platform server's request log, whose entries hold a path, the parameters and "-> "
 * followed by the JSON response.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebView;

import com.unity3d.player.UnityGameRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class CsTest {

    /** Starts the game, enters a role, opens customer service and asks a question. */
    static Game askAQuestion() throws Exception {
        Game game = new Game();
        // Init, login and entering a role come before the floating icon is tapped, just as the
        // test below runs them.
        game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
        PersonTest.touch("tap FloatImageView", "tap 客服", "tap 我要提問", "type cs_ask_ed_content 進不了遊戲",
                "type cs_ask_ed_phone 912345678", "tap cs_ask_confirm_btn");
        // The game is returned still open; callers close it in try-with-resources.
        return game;
    }

    @Test
    public void aQuestionIsAnsweredReAskedAndRated() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            PersonTest.touch("tap FloatImageView", "tap 客服", "tap 儲值問題");
            // Picking the recharge-question category loads its FAQ page from the local web server
            // in the js_web WebView.
            assertEquals("http://127.0.0.1:18381/web/faq_pay.html", ((WebView) UnityGameRunner.find("js_web")).getUrl());
            // Sending with empty content is refused before the phone field is checked, so the two
            // toasts come in this order.
            PersonTest.touch("tap 我要提問", "tap cs_ask_confirm_btn");
            assertEquals("請輸入問題內容", ShadowToast.getTextOfLatestToast());
            PersonTest.touch("type cs_ask_ed_content 進不了遊戲", "tap cs_ask_confirm_btn");
            assertEquals("請輸入手機號碼", ShadowToast.getTextOfLatestToast());
            // Neither refused form produced a csAsk request, so validation happens before anything
            // is sent.
            assertEquals(0, PlatformTest.requests(game, "plat/csAsk.app"));
            File shot = File.createTempFile("shot", ".png");
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // A 40 by 30 PNG is written to a temporary file to serve as the screenshot to
                // pick.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PersonTest.touch("tap cs_qs_upload_btn", "pick " + shot);
            assertEquals("截圖已上傳", ShadowToast.getTextOfLatestToast());
            String uploaded = game.platform.requests.stream().filter(r -> r.startsWith("plat/uploadPic.app ")).findFirst().get();
            // The JSON response follows "-> " in the log entry, so the text from indexOf("-> ") +
            // 3 onward is parsed to read imgUrl.
            String imgUrl = new JSONObject(uploaded.substring(uploaded.indexOf("-> ") + 3)).getString("imgUrl");
            // The picture fetched back is 36 pixels wide, not the 40 that were drawn, so the image
            // is resized between being picked and being stored.
            assertEquals(36, BitmapFactory.decodeStream(new URL(imgUrl).openStream()).getWidth());
            PersonTest.touch("type cs_ask_ed_phone 912345678", "tap cs_ask_confirm_btn");
            assertEquals("問題已送出，客服將盡快回覆", ShadowToast.getTextOfLatestToast());
            // The question request carries the uploaded imgUrl, which ties the screenshot to the
            // question.
            assertTrue(game.platform.requests.stream().anyMatch(r -> r.startsWith("plat/csAsk.app ") && r.contains("imgUrl=" + imgUrl)));
            assertEquals("帳號問題 S3 Hero", PersonTest.shown("cs_reply_content"));

            PersonTest.touch("tap cs_reply_content");
            // The reply detail quotes the original question inside 「」.
            assertTrue(PersonTest.shown("cs_reply_detail_content").contains("「進不了遊戲」"));
            PersonTest.touch("tap cs_reply_reask_btn", "type efun_pd_dialog_edittext 還是不行", "tap efun_pd_dialog_confirm");
            // After asking again, the detail shows the follow-up text in place of the earlier
            // content.
            assertEquals("還是不行", PersonTest.shown("cs_reply_detail_content"));

            PersonTest.touch("tap 歷史回覆", "tap cs_reply_old_content", "tap reply_stars_layout", "tap ImageView", "tap 確定評分");
            assertEquals("感謝您的評分", ShadowToast.getTextOfLatestToast());
            // The rating request carries score=5 for the star that was tapped.
            assertTrue(game.platform.requests.stream().anyMatch(r -> r.startsWith("plat/csScore.app ") && r.contains("score=5")));
        }
    }
}
