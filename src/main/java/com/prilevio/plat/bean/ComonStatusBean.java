/*
 * Serializable base pair of a status code string and a message. UserData extends it to carry the
 * server status alongside its payload fields.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;

public class ComonStatusBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
