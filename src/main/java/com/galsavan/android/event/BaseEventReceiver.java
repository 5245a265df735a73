package com.galsavan.android.event;

/**
 * An event registry that takes part in publishing from its creation until {@link #detach()}.
 */
public class BaseEventReceiver extends EventRegistry {

    public BaseEventReceiver() {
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
