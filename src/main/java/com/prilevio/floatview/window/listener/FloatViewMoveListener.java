/*
 * Callback through which FloatImageView reports drag displacements and the final edge snap to the
 * code that repositions the button.
 */
package com.prilevio.floatview.window.listener;

import com.prilevio.floatview.window.view.FloatImageView;

public interface FloatViewMoveListener {
    // 拖动中为距上次的位移；拖动结束(end为true)时movedX为按钮贴靠的屏幕边的x
    void move(FloatImageView v, int movedX, int movedY, boolean end);
}
