/*
 * Serializable pair of a code and that code's point sum.
 */
package com.prilevio.plat.support.person.bean;

import java.io.Serializable;

public class PlatformPointBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    /**
     * Kept as a String, so callers must parse it before doing any arithmetic.
     */
    private String sumPoint;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSumPoint() {
        return sumPoint;
    }

    public void setSumPoint(String sumPoint) {
        this.sumPoint = sumPoint;
    }
}
