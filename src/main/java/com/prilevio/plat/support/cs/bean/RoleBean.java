package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;

/**
 * A role of the player.
 */
public class RoleBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String level;
    private String name;
    private String roleid;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
