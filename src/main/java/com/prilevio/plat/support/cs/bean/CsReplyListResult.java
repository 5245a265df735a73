/*
 * Serializable result of one page of reply items, holding paging counters and the items of that
 * page. Only the total page count and the item list can be read back here; page index, page size
 * and total are written but have no getter.
 */
package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CsReplyListResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private int pageIndex;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * May stay null when a page carries no items; callers should check before iterating.
     */
    private ArrayList<CsReplyItemBean> csReplyItemBeans;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Readers compare the page they have loaded against this number to decide whether more pages
     * remain.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public ArrayList<CsReplyItemBean> getCsReplyItemBeans() {
        return csReplyItemBeans;
    }

    public void setCsReplyItemBeans(ArrayList<CsReplyItemBean> csReplyItemBeans) {
        this.csReplyItemBeans = csReplyItemBeans;
    }
}
