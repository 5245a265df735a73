/*
 * Serializable description of one floating-menu entry: display name, type string, hidden mode, web
 * URL and icon URL. Listeners such as FloatItemClickListener receive it, and it is read and
 * written through plain accessors.
 */
package com.prilevio.floatview.window.bean;

import java.io.Serializable;

public class FloatItemBean implements Serializable {

    /**
     * Fixed version id. If the fields change incompatibly while this stays at 1, deserializing
     * stored instances can fail or yield wrong data.
     */
    private static final long serialVersionUID = 1L;
    private String itemName;
    private String itemType;
    // 1：隐藏时彻底移除悬浮按钮，直到游戏重启
    private int fullHiddenType;
    private String webUrl;
    private String iconUrl;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getFullHiddenType() {
        return fullHiddenType;
    }

    public void setFullHiddenType(int fullHiddenType) {
        this.fullHiddenType = fullHiddenType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
