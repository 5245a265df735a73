/*
 * Event receiver that registers itself on creation and unregisters on detach.
 */
package com.galsavan.android.event;

public class BaseEventReceiver extends EventRegistry {

    public BaseEventReceiver() {
        // Registration happens in the constructor, so an instance is registered before any
        // subclass constructor body runs.
        register(this);
    }

    @Override
    protected boolean handle(int code, Object... params) {
        return super.handle(code, params);
    }

    public void detach() {
        unregister(this);
    }
}
