/*
 * Checks that a share whose target app is not installed reports failure and sends nothing.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest {

    @Test
    public void aShareToAMissingAppFails() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin").call(PlatformTest.ENTER);
            // No app for type 7 is installed here, unlike in ShareTest, so nothing can receive the
            // share.
            game.call("gameShare OnShare 7 2 hello /sdcard/a.png title");
            assertEquals("SDK.OnShare fail", game.messages().get(3));
            assertNull(game.printed("[sent "));
        }
    }
}
