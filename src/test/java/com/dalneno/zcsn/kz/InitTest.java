/*
 * Robolectric tests of SDK init against the Fusion server: the three requests it sends, answering
 * a repeated init without new requests, still reporting success when each response is a sign
 * error, and the device id sent as imei when phone permission is absent.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.response.InitResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    /**
     * FusionSDK comes from getInstance() and keeps its state across tests. Without this call a
     * successful init from an earlier test would stop this test's init from reaching the server,
     * as the repeated init below shows.
     */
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
            // One init sends exactly three requests: init/config, stat/start and app/upgrade.
            // Every response has a code and none is a sign error.
            assertEquals(3, requests.size());
            assertTrue(requests.toString(), requests.stream().allMatch(r -> r.contains("\"code\":")
                    && !r.contains("sign error")));
            assertTrue(requests.stream().anyMatch(r -> r.startsWith("init/config ")));
            assertTrue(requests.stream().anyMatch(r -> r.startsWith("stat/start ")));
            assertTrue(requests.stream().anyMatch(r -> r.startsWith("app/upgrade ")));

            // The repeat sends nothing new and still answers, using the new method name "Again",
            // as message 1.
            game.call("gameSDKInit SDK Again");
            assertEquals(3, requests.size());
            assertEquals("SDK.Again success", game.messages().get(1));
        }
    }

    @Test
    public void refusedRequestsStillEndInTheInitCallback() throws Exception {
        // A different app key for the server makes every signature check fail, yet init still
        // reports success.
        try (Game game = new Game("another-app-key")) {
            game.call("gameSDKInit SDK OnInit");
            assertEquals(3, game.server.requests.size());
            assertTrue(game.server.requests.stream().allMatch(r -> r.endsWith("\"sign error\"}")));
            assertEquals(Arrays.asList("SDK.OnInit success"), game.messages());
        }
    }

    /** The imei that an init sends. */
    private static String imeiSent(Game game) throws Exception {
        // This reset is repeated here so that the init sends its requests again, since the helper
        // runs after an earlier init in the same test has succeeded.
        FusionSDK.getInstance().onInitResponse(2, new InitResponse(false, ""));
        game.call("gameSDKInit SDK OnInit");
        // Takes the text after "imei=" up to the next comma or closing brace in the first request
        // logged, so "imei=ab12," gives "ab12".
        Matcher imei = Pattern.compile("imei=([^,}]*)").matcher(game.server.requests.get(0));
        assertTrue(imei.find());
        return imei.group(1);
    }

    @Test
    public void withoutPhonePermissionTheDeviceIdIsTheAndroidIdAndFollowsItsChange() throws Exception {
        // With READ_PHONE_STATE denied, the id cannot come from TelephonyManager, so the
        // ANDROID_ID set below is what gets sent.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String first;
        try (Game game = new Game()) {
            first = imeiSent(game);
        }
        assertNotEquals("", first);
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        try (Game game = new Game()) {
            // A new ANDROID_ID gives a different imei in a new Game, so the id is read again each
            // time and not kept.
            assertNotEquals(first, imeiSent(game));
        }
    }
}
