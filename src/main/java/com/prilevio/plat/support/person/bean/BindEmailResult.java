package com.prilevio.plat.support.person.bean;

import java.io.Serializable;

/**
 * The answer to binding an e-mail.
 */
public class BindEmailResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
    private String email;
    private String orgEmail;
    private boolean authEmail;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrgEmail() {
        return orgEmail;
    }

    public void setOrgEmail(String orgEmail) {
        this.orgEmail = orgEmail;
    }

    public boolean isAuthEmail() {
        return authEmail;
    }

    public void setAuthEmail(boolean authEmail) {
        this.authEmail = authEmail;
    }
}
