/*
 * Serializable node of a platform configuration tree. Each node holds an id, names, an icon, a
 * URL, two open flags, a selection int and an optional list of child nodes of the same type, so
 * the structure can nest to any depth. subName, icon and auditIsOpen can be written here but have
 * no getters.
 */
package com.prilevio.plat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String subName;
    private String icon;
    private String url;
    private boolean open;
    private boolean auditIsOpen;
    /**
     * An int that defaults to 0 when never set; it is not a boolean.
     */
    private int isSelect;
    /**
     * Stays null until setSubList is called, so walkers of the tree must null-check it before
     * recursing.
     */
    private ArrayList<ConfigInfoBean> subList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setAuditIsOpen(boolean auditIsOpen) {
        this.auditIsOpen = auditIsOpen;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public ArrayList<ConfigInfoBean> getSubList() {
        return subList;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getSubList.
     */
    public void setSubList(ArrayList<ConfigInfoBean> subList) {
        this.subList = subList;
    }
}
