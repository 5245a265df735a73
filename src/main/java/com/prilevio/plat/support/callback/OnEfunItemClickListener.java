/*
 * Callback that passes the id of the view that was clicked.
 */
package com.prilevio.plat.support.callback;

public interface OnEfunItemClickListener {

    public void onItemClick(int viewId);
	
}
