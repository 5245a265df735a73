/*
 * Robolectric tests of login through the Fusion server. A login authorised with a token sends the
 * ukey and token to the game, and logout clears the token. A token request refused for a wrong
 * sign leaves only the basic login message.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsavan.android.fusion.FusionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginIsAuthorisedByTheServerAndLogoutClearsTheToken() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin");
            String token = game.server.requests.stream().filter(r -> r.startsWith("user/gettoken "))
                    .findFirst().get();
            // The ukey and token values are pulled from the JSON response in the log entry. If a
            // field is missing, replaceAll returns the whole entry unchanged and the assertion
            // below fails.
            String ukey = token.replaceAll(".*\"ukey\":\"([^\"]+)\".*", "$1");
            String value = token.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
            // Three messages in order: init success, "login,1", then "auth" with the ukey and
            // token read from the server's own response.
            assertEquals(Arrays.asList("SDK.OnInit success", "SDK.OnLogin login,1",
                    "SDK.OnLogin auth," + ukey + "," + value), game.messages());
            assertTrue(FusionSDK.getInstance().getFusionToken().isSuccess());

            game.call("gameSDKLogout OnLogout");
            // Logout answers as the fourth message, index 3.
            assertEquals("SDK.OnLogout success", game.messages().get(3));
            assertFalse(FusionSDK.getInstance().getFusionToken().isSuccess());
        }
    }

    @Test
    public void aTokenRequestWithAWrongSignIsRefusedAndTheGameKeepsItsLogin() throws Exception {
        try (Game game = new Game("another-app-key")) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin");
            assertTrue(game.server.requests.stream().anyMatch(r -> r.startsWith("user/gettoken ")
                    && r.endsWith("\"sign error\"}")));
            // The refused token request yields no auth message, but "login,1" is still sent.
            assertEquals(Arrays.asList("SDK.OnInit success", "SDK.OnLogin login,1"), game.messages());
            assertFalse(FusionSDK.getInstance().getFusionToken().isSuccess());
        }
    }
}
