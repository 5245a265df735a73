/*
 * Holds the list URL and current page for paged video requests.
 */
package com.eee.request;

public class VideoRequestBean {
    private String requestUrl;
    private int currentPage;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Moves to the next page only when the last load returned items; e.g. a load of 0 keeps the
     * page unchanged.
     */
    public void increasePage(int loadedCount) {
        if (loadedCount > 0) {
            currentPage++;
        }
    }
}
