package com.eee.request;

/**
 * A paged request of a video list: its address and the page to ask for (0 for the first).
 */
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

    /** Moves to the next page once a page came back with some videos. */
    public void increasePage(int loadedCount) {
        if (loadedCount > 0) {
            currentPage++;
        }
    }
}
