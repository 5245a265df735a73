package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the member's questions.
 */
public class CsReplyListResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private int pageIndex;
    private int pageSize;
    private int total;
    private int totalPage;
    private ArrayList<CsReplyItemBean> csReplyItemBeans;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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
