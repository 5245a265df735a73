/*
 * Custom view that draws a horizontal download progress bar: a dark rounded track, a filled bar,
 * and an indicator image that slides along the track. setProgress takes values on a 0–1000 scale
 * and, on Honeycomb and later, animates the shown value toward the new target over one second,
 * invalidating on each frame. draw then maps the current value to a pixel position. The track, bar
 * and indicator are all centred vertically in the view.
 */
package com.sydevo.android.upgrade;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.galsavan.android.fusion.utils.Resource;
import com.sydevo.android.utils.DensityUtils;

public class ProgressBarView extends View {

    private static final String TAG = "ProgressBarView";

    private Drawable progressDrawable = null;
    private Drawable indicatorDrawable = null;

    private int indicatorHeight = 0;
    private int indicatorWidth = 0;
    private int progressHeight = 0;

    /**
     * Track behind the bar; its colour, stroke and corner radii are fixed in the constructor.
     */
    private GradientDrawable background = new GradientDrawable();

    private ValueAnimator animator;

    public ProgressBarView(Context context) {
        super(context);
        this.progressHeight = DensityUtils.dpToPx(context, 12f);
        Log.i(TAG, "# >>> [F] mProgressHeight: " + this.progressHeight);
        this.indicatorWidth = DensityUtils.dpToPx(context, 46);
        this.indicatorHeight = DensityUtils.dpToPx(context, 31.5f);
        this.background.setColor(Color.parseColor("#d80a0a0a"));
        this.background.setStroke(Math.max(1, DensityUtils.dpToPx(context, 1)), Color.parseColor("#33ffffff"));
        float roundRadius = this.progressHeight / 2.0f;
        // GradientDrawable takes radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the right end is rounded, with half the track height as radius.
        this.background.setCornerRadii(new float[]{0, 0, roundRadius, roundRadius, roundRadius, roundRadius, 0, 0});
        this.progressDrawable = Resource.getDrawable(context, "fusion_update_view_progress_color");
        this.indicatorDrawable = Resource.getDrawable(context, "fusion_update_view_progress_indicator_image");
        if (null != this.indicatorDrawable) {
            // The callback lets an animated indicator request redraws, and verifyDrawable accepts
            // it so those requests are honoured.
            this.indicatorDrawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int height = getHeight();
        int width = getWidth();
        int indicatorPosition = 0;
        // The track stops 5% of the indicator width short of the right edge.
        background.setBounds(0, (height - progressHeight) / 2, width - (int) (indicatorWidth * 0.05f),
                (progressHeight + height) / 2);
        background.draw(canvas);
        // progress is kept in the range 0..1000
        indicatorPosition = (int) ((width - indicatorWidth) * (progress / 1000f));
        // The filled bar ends 1 dp past the indicator's left edge, under the indicator image drawn
        // next.
        progressDrawable.setBounds(0, (height - progressHeight) / 2,
                indicatorPosition + DensityUtils.dpToPx(getContext(), 1f),
                (progressHeight + height) / 2);
        progressDrawable.draw(canvas);
        indicatorDrawable.setBounds(indicatorPosition, (height - indicatorHeight) / 2,
                indicatorPosition + indicatorWidth, (indicatorHeight + height) / 2);
        indicatorDrawable.draw(canvas);
    }

    private int lastProgress = 0;
    private int progress = 0;

    @SuppressLint("NewApi")
    public void setProgress(int progress) {
        if (progress >= 1000) {
            progress = 1000;
        } else if (progress <= 0) {
            progress = 0;
        }
        // lastProgress holds the latest target, not the animated value, so repeating a target does
        // nothing, while a new one restarts animation from whatever value is currently shown.
        if (progress != lastProgress) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (null != animator) {
                    // Cancelling the previous animator keeps two animators from writing progress
                    // at once.
                    animator.cancel();
                }
                animator = ValueAnimator.ofInt(this.progress, progress);
                animator.setDuration(1000)
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                ProgressBarView.this.progress = (int)animation
                                        .getAnimatedValue();
                                invalidate();
                            }
                        });
                animator.start();
            } else {
                this.progress = progress;
            }
            this.lastProgress = progress;
            this.invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return (super.verifyDrawable(who) || who == indicatorDrawable);
    }
}
