/*
 * Callback reporting a RecyclerView item click with its adapter, position and clicked view.
 */
package com.prilevio.plat.support.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecylerViewItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, int position, View view);

}
