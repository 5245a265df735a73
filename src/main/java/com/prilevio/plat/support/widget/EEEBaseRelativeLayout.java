/*
 * RelativeLayout that passes its configuration changes to one optional listener after the normal
 * handling. Owners call setChangedListener, and each onConfigurationChanged the view receives is
 * forwarded unchanged.
 */
package com.prilevio.plat.support.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EEEBaseRelativeLayout extends RelativeLayout {
    /**
     * Only one listener is held; setting another replaces it, and null turns forwarding off.
     */
    private ConfigurationChangedListener changedListener;

    public EEEBaseRelativeLayout(Context context) {
        super(context);
    }

    public EEEBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangedListener(ConfigurationChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The superclass runs first, so the listener sees the view after its own update.
        super.onConfigurationChanged(newConfig);
        if (changedListener != null) {
            changedListener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Implemented by owners that lay out again when orientation or other configuration values
     * change.
     */
    public interface ConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }
}
