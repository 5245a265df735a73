/*
 * RelativeLayout that ignores relative positioning rules during layout and spreads its children
 * evenly around a circle centred in the view. The first child sits at the top, and the rest follow
 * clockwise on screen. With no children, the loop never runs, so the division by count is never
 * reached.
 */
package com.prilevio.floatview.window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CircleRelativeLayout extends RelativeLayout {

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The radius is computed per child, so each child stays inside the parent's bounds.
            // For example, in a 200x200 view a 40x40 child gives cx = 100 and radius = min(80, 80)
            // = 80.
            int radius = Math.min(cx - w / 2, cy - h / 2);
            // Starts at -90 degrees so that child 0 lands at the top. With 4 children the angles
            // are -90, 0, 90 and 180 degrees, placing them at the top, right, bottom and left.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            // Offsets by half the child size so the child's centre lies on the circle. Continuing
            // the example, child 0 gets x = 100 + 0 - 20 = 80 and y = 100 - 80 - 20 = 0.
            int x = cx + (int) (radius * Math.cos(angle)) - w / 2;
            int y = cy + (int) (radius * Math.sin(angle)) - h / 2;
            child.layout(x, y, x + w, y + h);
        }
    }
}
