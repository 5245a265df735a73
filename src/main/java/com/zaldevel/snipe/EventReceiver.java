/*
 * Event receiver for this package; handle passes every event to BaseEventReceiver unchanged.
 */
package com.zaldevel.snipe;

import com.galsavan.android.event.BaseEventReceiver;

public class EventReceiver extends BaseEventReceiver {

    @Override
    protected boolean handle(int eventId, Object... args) {
        return super.handle(eventId, args);
    }

}
