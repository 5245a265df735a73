/*
 * Bind result for a phone number, extending the shared status bean with the number, area code,
 * earlier number and an authentication flag. Only the phone number has a getter; the other three
 * fields are write-only in this class.
 */
package com.prilevio.plat.support.person.bean;

import com.prilevio.plat.bean.ComonStatusBean;

public class BindPhoneResult extends ComonStatusBean {

    private static final long serialVersionUID = 1L;
    private String phone;
    /**
     * Kept apart from phone, so getPhone returns the number without its area code.
     */
    private String areaCode;
    private String orgPhone;
    private boolean authPhone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public void setAuthPhone(boolean authPhone) {
        this.authPhone = authPhone;
    }
}
