package com.prilevio.floatview.window.listener;

import com.prilevio.floatview.window.view.FloatImageView;

public interface FloatViewMoveListener {
    /**
     * While dragging: the moves since the last call. At the end of a drag (end true): movedX is the x of the
     * screen edge the button snaps to.
     */
    void move(FloatImageView v, int movedX, int movedY, boolean end);
}
