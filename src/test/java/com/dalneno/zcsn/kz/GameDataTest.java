/*
 * Robolectric tests of the game data passed through the SDK: role events logged by the Fusion
 * server with the user key, the exit report, the configuration string returned by getSdkData, and
 * tracked events.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.galsavan.android.fusion.utils.HashAlgorithms;
import com.prilevio.sdk.track.GamaTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    private static String last(List<String> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }

    private static Game loggedIn(Game game) throws Exception {
        // Runs init and then login on the same game and returns it, so the result can be opened in
        // try-with-resources.
        return game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin");
    }

    @Test
    public void roleDataReachesTheServerWithTheUserKey() throws Exception {
        try (Game game = loggedIn(new Game())) {
            // After login the last message is "SDK.OnLogin auth,<ukey>,<token>", as LoginTest
            // asserts, so index 1 of the split on "," is the ukey.
            String ukey = last(game.messages()).split(",")[1];
            game.call("gameSDKCreateRole 3 S3 r9 Hero 1700000000")
                    .call("gameSDKEnterGame 3 S3 r9 Hero 5 Guild 1700000000 10 200")
                    .call("gameSDKRoleLevelUp 3 S3 r9 Hero 6 Guild 1700000100 10 220");
            // Create, enter and level-up are logged as types 2, 3 and 4. The level given at
            // creation is logged as 1, and the later levels are 5 and 6, each logged with the same
            // ukey.
            assertEquals(Arrays.asList("type 2 role r9 Hero level 1 of 3 ukey " + ukey,
                    "type 3 role r9 Hero level 5 of 3 ukey " + ukey,
                    "type 4 role r9 Hero level 6 of 3 ukey " + ukey), game.server.roles);
        }
    }

    @Test
    public void exitReportsTheRoleAndAnswersTheGame() throws Exception {
        try (Game game = loggedIn(new Game())) {
            // Exit answers the game, reports the role as type 5 with its level, and finishes the
            // activity.
            game.call("gameSDKExit OnExit 3 S3 r9 Hero 6 Guild 10 220");
            assertEquals("SDK.OnExit success", last(game.messages()));
            assertTrue(last(game.server.roles).startsWith("type 5 role r9 Hero level 6 of 3 "));
            assertTrue(game.activity.isFinishing());
        }
    }

    @Test
    public void sdkDataCarriesTheConfiguration() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("getSdkData OnData");
            // The expected unique id is the MD5 of ANDROID_ID concatenated with Build.SERIAL.
            String unique = HashAlgorithms.md5(Settings.Secure.getString(game.activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID) + Build.SERIAL);
            // The actual message is passed as the failure text. The pattern requires diskspace to
            // be a positive integer with no leading zero, with the fields in this exact order.
            assertTrue(last(game.messages()), last(game.messages()).matches("SDK.OnData ret,channel,7,uniqueid,"
                    + unique + ",diskspace,[1-9][0-9]*,appid,1001,appkey,twsn-app-key-2f6c1a9e,.*"));
        }
    }

    @Test
    public void trackedEventsAreRecorded() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("trackEvent level_6");
            // Only the event passed in is recorded, which shows trackEvent reaches the tracker.
            assertEquals(Arrays.asList("level_6"), GamaTracker.events());
        }
    }
}
