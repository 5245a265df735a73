/*
 * Serializable entry for a limited-time activity: its display name, the URL it opens and a
 * selection flag kept as an int.
 */
package com.prilevio.plat.support.summary.bean;

import java.io.Serializable;

public class LimitedItemBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String activityName;
    private String activityUrl;
    /**
     * Stored as an int rather than a boolean; callers compare it with the values the data source
     * uses.
     */
    private int isSelect;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
