/*
 * Serializable user profile part of UserData. MemberInfoResponse fills it from the userInfo JSON
 * object with the uid, phone, icon, sex code, registration platform and a guest flag.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;

public class MemberUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String uid;
    private String phone;
    private String icon;
    private String sex;
    private String registPlatform;
    /**
     * Filled from the JSON key isGuestUser, and false when that key is missing.
     */
    private boolean guestUser;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    // "0"为女
    public String getSex() {
        return sex;
    }

    /**
     * Holds the raw string from the response; when the key is absent the parser stores an empty
     * string rather than null.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRegistPlatform() {
        return registPlatform;
    }

    public void setRegistPlatform(String registPlatform) {
        this.registPlatform = registPlatform;
    }

    public boolean isGuestUser() {
        return guestUser;
    }

    public void setGuestUser(boolean guestUser) {
        this.guestUser = guestUser;
    }
}
