/*
 * Serializable role entry with level, name and role id; only the name has a getter, the other two
 * are write-only here.
 */
package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;

public class RoleBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String level;
    private String name;
    private String roleid;

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Role name as set by the caller; null until setName runs.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
