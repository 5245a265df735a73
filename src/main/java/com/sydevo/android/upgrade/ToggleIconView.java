/*
 * Square clickable view that shows one of two drawables and swaps between them on each state
 * change. setIcons only stores the pair; nothing is drawn until toggleState or setState picks one,
 * and the first such call shows the first drawable passed to setIcons. onMeasure sizes the view as
 * a square from the layout constraints, falling back to 48 dp, and that side length also sets the
 * icon bounds.
 */
package com.sydevo.android.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sydevo.android.utils.DensityUtils;

public class ToggleIconView extends View {
    private Drawable defaultIcon = null;
    private Drawable altIcon = null;
    private Drawable icon = null;
    private int size = 0;
    private int state = 0;

    public ToggleIconView(Context context) {
        super(context);
        this.size = DensityUtils.dpToPx(context, 48);
        setClickable(true);
    }

    /**
     * A null icon is ignored and the current one kept; otherwise the old icon is detached and its
     * scheduled frames cancelled so it can no longer invalidate this view.
     */
    private void setIcon(Drawable icon) {
        if (null != icon) {
            if (null != this.icon) {
                this.icon.setCallback(null);
                unscheduleDrawable(this.icon);
            }
            this.icon = icon;
            this.icon.setBounds(0, 0, this.size, this.size);
            this.icon.setCallback(this);
            invalidate();
        }
    }

    public void toggleState() {
        this.setState(this.state + 1);
    }

    public void setIcons(Drawable icon1, Drawable icon2) {
        // icon1 is shown for state 1 and icon2 for state 0.
        this.altIcon = icon1;
        this.defaultIcon = icon2;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (null != this.icon) {
            this.icon.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without layout params the previous size, or 48 dp if none, is used.
        if (getLayoutParams() != null) {
            int width = -1;
            int height = -1;
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }

            // The view is square: derive the missing side from the known one
            if (width < 0 && height > 0) {
                if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
                    width = height;
                } else {
                    // A non-exact width is capped by the height: width AT_MOST 150 with height
                    // EXACTLY 200 gives 150.
                    width = Math.min(height, MeasureSpec.getSize(widthMeasureSpec));
                }
            } else if (width > 0 && height < 0) {
                if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
                    height = width;
                } else {
                    height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
                }
            } else if (width < 0 && height < 0) {
                // Neither side exact: take the smaller of the two spec sizes, e.g. AT_MOST 300 and
                // AT_MOST 200 give 200.
                width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
                height = width;
            }
            this.size = Math.min(width, height);
        } else {
            if (this.size < 1) {
                this.size = DensityUtils.dpToPx(this.getContext(), 48);
            }
        }
        setMeasuredDimension(this.size, this.size);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (null != this.icon) {
            // Here the bounds are inset by padding, unlike the full-size bounds set in setIcon.
            this.icon.setBounds(getPaddingLeft(), getPaddingTop(), this.size - getPaddingRight(),
                    this.size - getPaddingBottom());
        }
    }

    // Flips between the two icons; the argument itself is not used
    public void setState(int state) {
        // state starts at 0, so the first call yields 1 and shows altIcon.
        this.state = (this.state + 1) % 2;
        switch (this.state) {
            case 0:
                setIcon(this.defaultIcon);
                break;
            case 1:
                setIcon(this.altIcon);
                break;
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || icon == who;
    }
}
