/*
 * Checks that the platform starts only for a signed-in user and only once per role. Entering
 * without login sends no floatButtons request. After login, repeated enters with the same role
 * send one request, and a new role sends another while a single floating window stays. Destroying
 * the game activity removes the floating button.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prilevio.plat.support.widget.EEEBaseRelativeLayout;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformStartTest {
    @Test
    public void thePlatformStartsOnceForASignedInUserAndLeavesWithTheGameActivity() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call(PlatformTest.ENTER);
            // Entering before login starts nothing.
            assertEquals(0, PlatformTest.requests(game, "plat/floatButtons.app"));

            // Two enters with the same role r9 still produce a single floatButtons request.
            game.call("gameSDKLogin OnLogin").call(PlatformTest.ENTER).call(PlatformTest.ENTER);
            assertEquals(1, PlatformTest.requests(game, "plat/floatButtons.app"));
            // A different role, r10, starts the platform again, yet the windows hold only one
            // floating layout.
            game.call("gameSDKEnterGame 3 S3 r10 Mage 7 Guild 1700000000 10 200");
            assertEquals(2, PlatformTest.requests(game, "plat/floatButtons.app"));
            assertEquals(1, UnityGameRunner.windows().stream().filter(w -> w instanceof EEEBaseRelativeLayout).count());

            // Running the activity through pause, stop and destroy must take the floating button
            // away with it.
            game.controller.pause().stop().destroy();
            assertNull(UnityGameRunner.find("FloatImageView"));
        }
    }
}
