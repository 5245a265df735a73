/*
 * Loading indicator built as a FrameLayout that inflates a layout with a text and an image, starts
 * a frame animation on the image and shows a message. The code constructor takes the message and
 * animation resource, and the XML constructor uses the default loading text and frame animation
 * resources.
 */
package com.prilevio.plat.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.utils.ResUtil;

public class CustomProgressDialog extends FrameLayout {
    private TextView loadingTv;

    public CustomProgressDialog(Context context, String content, int animResId) {
        super(context);
        init(context, content, animResId);
    }

    public CustomProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation from XML gets the default loading text and the frame animation, both found by
        // name.
        init(context, ResUtil.findStringByName(context, "efun_pd_loading"), ResUtil.findAnimIdByName(context, "frame"));
    }

    private void init(Context context, String content, int animResId) {
        // Inflates into this view as root, so the layout's children become direct children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(ResUtil.findLayoutIdByName(context, "efun_pd_common_progress_dialog"), this);
        loadingTv = (TextView) findViewById(ResUtil.findViewIdByName(context, "loadingTv"));
        ImageView loadingIv = (ImageView) findViewById(ResUtil.findViewIdByName(context, "loadingIv"));
        // The background is cast to AnimationDrawable below, so animResId must name a
        // frame-animation drawable or the cast fails.
        loadingIv.setBackgroundResource(animResId);
        ((AnimationDrawable) loadingIv.getBackground()).start();
        setContent(content);
    }

    /**
     * May be called at any time after construction to change the message.
     */
    public void setContent(String content) {
        loadingTv.setText(content);
    }
}
