/*
 * ImageView for a draggable floating button. Touch input becomes incremental drag deltas plus a
 * final edge-snap report, both delivered to a FloatViewMoveListener. A tap that never passes the
 * slop still reaches the standard ImageView handling, so click listeners fire. The screen width
 * and height must be set before a drag ends, because the snap decision and the vertical clamp use
 * them; while they stay at their default of 0, the snap edge is always 0. allowMove(false) stops
 * new drag movement.
 */
package com.prilevio.floatview.window.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prilevio.floatview.window.listener.FloatViewMoveListener;

public class FloatImageView extends ImageView {
    /**
     * Distance in pixels, measured as |dx| + |dy| from the down point, that the finger must exceed
     * before the gesture counts as a drag.
     */
    private static final int TOUCH_SLOP = 10;
    private int screenWidth;
    private int screenHeight;
    private boolean canMove = true;
    /**
     * Becomes true once the slop is exceeded and stays true until the next ACTION_DOWN. It decides
     * whether ACTION_UP snaps the button and consumes the event.
     */
    private boolean dragged;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private FloatViewMoveListener moveListener;

    public FloatImageView(Context context) {
        super(context);
    }

    public void setSceenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSceenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setOnEfunMoveListener(FloatViewMoveListener listener) {
        this.moveListener = listener;
    }

    public void allowMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the reference point does not shift while the
                // view itself moves under the finger.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canMove && moveListener != null) {
                    // The |= keeps the flag latched once crossed. For example, a down at (100,100)
                    // and a move to (106,105) gives 6 + 5 = 11 > 10, so the drag starts. The flag
                    // can only become true while a listener is set and movement is allowed.
                    dragged |= Math.abs(event.getRawX() - downX) + Math.abs(event.getRawY() - downY) > TOUCH_SLOP;
                    if (dragged) {
                        // Reports the delta since the last reported point, not since the down
                        // point. In the example above, the first report is (6,5), which already
                        // includes the slop distance.
                        moveListener.move(this, (int) (event.getRawX() - lastX), (int) (event.getRawY() - lastY), false);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // If allowMove(false) is called in the middle of a drag, dragged stays true, so
                // the snap below still happens on release.
                if (dragged) {
                    // The button snaps to the nearer screen side by the release x. For example,
                    // with a width of 1080, a release at x = 500 gives 0, and a release at x = 600
                    // gives 1080.
                    int edge = event.getRawX() < screenWidth / 2f ? 0 : screenWidth;
                    // dy is the last segment, clamped so that lastY + dy stays within
                    // 0..screenHeight. For example, with lastY = 1900, rawY = 2000 and a height of
                    // 1920, dy = min(20, 100) = 20.
                    int dy = (int) Math.max(-lastY, Math.min(screenHeight - lastY, event.getRawY() - lastY));
                    moveListener.move(this, edge, dy, true);
                    // Consuming ACTION_UP keeps the superclass from treating the end of a drag as
                    // a click.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
