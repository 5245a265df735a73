/*
 * Bind result for an email address, extending the shared status bean with the bound address, the
 * earlier address and an authentication flag. Only the current email can be read back here.
 */
package com.prilevio.plat.support.person.bean;

import com.prilevio.plat.bean.ComonStatusBean;

public class BindEmailResult extends ComonStatusBean {

    private static final long serialVersionUID = 1L;
    private String email;
    private String orgEmail;
    /**
     * Defaults to false when the response does not set it.
     */
    private boolean authEmail;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrgEmail(String orgEmail) {
        this.orgEmail = orgEmail;
    }

    public void setAuthEmail(boolean authEmail) {
        this.authEmail = authEmail;
    }
}
