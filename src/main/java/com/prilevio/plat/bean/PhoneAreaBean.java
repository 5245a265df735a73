/*
 * Serializable holder for one text property; the fixed serialVersionUID keeps serialized forms
 * compatible across builds.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;

public class PhoneAreaBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
