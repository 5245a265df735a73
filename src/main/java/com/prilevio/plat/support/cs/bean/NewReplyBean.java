/*
 * Serializable pair of a code and a count of new replies recorded for that code.
 */
package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;

public class NewReplyBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    /**
     * Defaults to 0 when never set.
     */
    private int count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
