package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.response.InitResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Before
    public void initAgain() {
        // an init that failed lets the game init again
        FusionSDK.getInstance().onInitResponse(2, new InitResponse(false, ""));
    }

    @Test
    public void initReportsSuccessAfterTheServerRoundTrips() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit");
            assertEquals(Arrays.asList("SDK.OnInit success"), game.messages());
            List<String> requests = game.server.requests;
            assertEquals(3, requests.size());
            assertTrue(requests.toString(), requests.stream().allMatch(r -> r.contains("\"code\":")
                    && !r.contains("sign error")));
            assertTrue(requests.stream().anyMatch(r -> r.startsWith("init/config ")));
            assertTrue(requests.stream().anyMatch(r -> r.startsWith("stat/start ")));
            assertTrue(requests.stream().anyMatch(r -> r.startsWith("app/upgrade ")));

            game.call("gameSDKInit SDK Again");
            assertEquals(3, requests.size());
            assertEquals("SDK.Again success", game.messages().get(1));
        }
    }

    @Test
    public void refusedRequestsStillEndInTheInitCallback() throws Exception {
        try (Game game = new Game("another-app-key")) {
            game.call("gameSDKInit SDK OnInit");
            assertEquals(3, game.server.requests.size());
            assertTrue(game.server.requests.stream().allMatch(r -> r.endsWith("\"sign error\"}")));
            assertEquals(Arrays.asList("SDK.OnInit success"), game.messages());
        }
    }
}
