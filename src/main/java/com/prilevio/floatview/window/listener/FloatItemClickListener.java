/*
 * Callback that receives the FloatItemBean of a floating-menu entry that was clicked.
 */
package com.prilevio.floatview.window.listener;

import com.prilevio.floatview.window.bean.FloatItemBean;

public interface FloatItemClickListener {
    void itemClicked(FloatItemBean itemData);
}
