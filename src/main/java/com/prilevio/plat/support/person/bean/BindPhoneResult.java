package com.prilevio.plat.support.person.bean;

import java.io.Serializable;

/**
 * The answer to binding a phone.
 */
public class BindPhoneResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private String message;
    private String phone;
    private String areaCode;
    private String orgPhone;
    private boolean authPhone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public boolean isAuthPhone() {
        return authPhone;
    }

    public void setAuthPhone(boolean authPhone) {
        this.authPhone = authPhone;
    }
}
