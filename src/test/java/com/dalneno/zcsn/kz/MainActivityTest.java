/*
 * A Robolectric test checking that MainActivity starts through BridgeApplication, that FusionSDK
 * holds that application and app id 1001, and that lifecycle calls reach the activity callback
 * registered on the SDK.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.iface.IActivityCallback;
import com.galsavan.android.fusion.platform.BridgeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsThroughTheApplicationAndForwardsLifecycle() {
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of each IActivityCallback method that is called, so no
        // real callback is needed.
        FusionSDK.getInstance().setActivityCallback((IActivityCallback) Proxy.newProxyInstance(
                IActivityCallback.class.getClassLoader(), new Class<?>[]{IActivityCallback.class},
                (proxy, method, args) -> calls.add(method.getName())));

        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();

        // The application Robolectric created is the same object the SDK reports, which shows the
        // SDK was set up from the application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BridgeApplication);
        assertSame(RuntimeEnvironment.getApplication(), FusionSDK.getInstance().getApplication());
        assertEquals(1001, FusionSDK.getInstance().getAppId());
        // Pausing the activity must forward onPause to the registered callback. The list of calls
        // is the failure text.
        game.pause();
        assertTrue(calls.toString(), calls.contains("onPause"));
    }
}
