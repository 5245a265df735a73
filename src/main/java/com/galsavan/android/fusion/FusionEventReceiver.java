/*
 * Event receiver that passes every code and parameter array unchanged to its base class handler.
 */
package com.galsavan.android.fusion;

import com.galsavan.android.event.BaseEventReceiver;

public class FusionEventReceiver extends BaseEventReceiver {

    @Override
    protected boolean handle(int code, Object... params) {
        return super.handle(code, params);
    }
}
