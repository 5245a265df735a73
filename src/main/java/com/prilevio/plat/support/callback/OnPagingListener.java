/*
 * Single callback with no arguments, invoked to signal a paging event to its listener.
 */
package com.prilevio.plat.support.callback;

public interface OnPagingListener {

    /**
     * 监听分页查看
     */
    public void onPaging();

}
