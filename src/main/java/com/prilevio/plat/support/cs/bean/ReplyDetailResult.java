/*
 * Carries the result of a reply-detail request: a code, a message, a score flag and the list of
 * ReplyDetail entries.
 */
package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReplyDetailResult implements Serializable {
    private String code;
    private String message;
    /**
     * Starts false and is not set by either constructor, only through setHasScore.
     */
    private boolean hasScore=false;
    /**
     * Stored and returned by reference, so callers share the same list.
     */
    private ArrayList<ReplyDetail> mDetails;

    public ReplyDetailResult() {
    }

    /**
     * Leaves the message null.
     */
    public ReplyDetailResult(String code, ArrayList<ReplyDetail> details) {
        this.code = code;
        mDetails = details;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<ReplyDetail> getmDetails() {
        return mDetails;
    }

    public void setmDetails(ArrayList<ReplyDetail> mDetails) {
        this.mDetails = mDetails;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isHasScore() {
        return hasScore;
    }

    public void setHasScore(boolean hasScore) {
        this.hasScore = hasScore;
    }
}
