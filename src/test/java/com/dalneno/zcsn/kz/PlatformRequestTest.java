/*
 * Tests two platform request paths without the game's init or login. First, the platform is
 * started directly with a PlatformData whose token the server refuses. The floating button must
 * still be shown, but no member data is kept and the game config is not fetched. Second, a request
 * built and executed on a background thread must have its callback run on the main looper's thread
 * with the server's answer.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.bean.PlatformData;
import com.prilevio.plat.entrance.PlatformManager;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.FloatingRequest;
import com.prilevio.plat.http.response.FloatingResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.prilevio.plat.utils.UrlUtils;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PlatformRequestTest {
    @Test
    public void aRefusedMemberInfoKeepsTheButtonWithoutTheMember() throws Exception {
        try (Game game = new Game()) {
            PlatformData data = new PlatformData();
            data.setUserId("42");
            data.setLoginTimestamp("1");
            // This token was not issued by sign-in, so the memberInfo request is answered with a
            // refusal.
            data.setLoginToken("not-the-token-sign-in-issued");
            data.setRoleId("r1");
            data.setGameCode("1001");
            PlatformManager.getInstance().startPlatform(game.activity, data);
            UnityGameRunner.settle();
            // The recorded request ends with the response body, so the refusal code 1002 and its
            // message are matched at the end.
            assertTrue(game.platform.requests.stream().anyMatch(r -> r.startsWith("plat/memberInfo.app ")
                    && r.endsWith("\"code\":\"1002\",\"message\":\"登入資訊無效\"}")));
            assertNotNull(UnityGameRunner.find("FloatImageView"));
            assertNull(PlatDataManager.getInstanse().getUserData());
            // With no member data, the config file for game code 1001 is never requested.
            assertEquals(0, PlatformTest.requests(game, "cdn/config/1001.json"));
        }
    }

    @Test
    public void aRequestMadeOnAnotherThreadIsAnsweredOnTheUiThread() throws Exception {
        try (Game game = new Game()) {
            // No init or login runs in this test, so the plat URL is set directly before any
            // request is built.
            PlatformManager.getInstance().getUrlData().setPlatUrl(UrlUtils.getPlatformUrl(game.activity));
            AtomicReference<Thread> answeredOn = new AtomicReference<>();
            AtomicReference<FloatingResponse> answer = new AtomicReference<>();
            // The request is built and executed off the main thread so that the thread of the
            // callback can be told apart.
            Thread caller = new Thread(() -> {
                FloatingRequest request = new FloatingRequest(game.activity);
                request.setReqType(9);
                new RequestProxy(game.activity).setRequestBean(request).execute(new HttpRequestCallback() {
                    @Override
                    public void cmdCallBack(ResponseProxy response) {
                        answeredOn.set(Thread.currentThread());
                        answer.set((FloatingResponse) response.getBaseResponseBean());
                    }
                });
            });
            caller.start();
            // The join only waits for execute to return; the answer is checked after settling.
            caller.join();
            UnityGameRunner.settle();
            // The callback must have run on the main looper's thread, not on the caller thread.
            assertEquals(Looper.getMainLooper().getThread(), answeredOn.get());
            assertEquals(1, answer.get().getEfunCode());
        }
    }
}
