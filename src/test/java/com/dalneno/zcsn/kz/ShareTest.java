/*
 * Checks that a share is routed by its type. Type 7 goes as a SEND intent with text and image to
 * the installed app. Type 8 goes through the Facebook post step. The game gets back the type of
 * each share in its messages.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void aShareGoesToTheAppOfItsTypeOrToFacebookAndTheGameGetsItsType() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin");
            // Installing the app makes it the target for share type 7, as the printed intent
            // shows.
            UnityGameRunner.touch("install jp.naver.line.android");
            game.call("gameShare OnShare 7 2 hello /sdcard/a.png title");
            assertEquals("[sent android.intent.action.SEND to jp.naver.line.android: Bundle[{android.intent.extra.TEXT=hello,"
                    + " android.intent.extra.STREAM=file:///sdcard/a.png}]]", game.printed("[sent "));
            // The type 8 share completes only when the Facebook post touch below is given.
            game.call("gameShare OnShare 8 0 http://127.0.0.1:18381/web/share.html x title");
            UnityGameRunner.touch("facebook post");
            // The first three messages come before the shares, so indices 3 and 4 hold the two
            // share replies in order.
            assertEquals(Arrays.asList("SDK.OnShare 7", "SDK.OnShare 8"), game.messages().subList(3, 5));
        }
    }
}
