package com.prilevio.plat.bean;

import java.io.Serializable;

/**
 * A phone area code as the player picks it ("+886 台灣").
 */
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
