/*
 * Serializable description of one game for a player: its code, game name, server name and the list
 * of roles the player has there. Every field has both a getter and a setter.
 */
package com.prilevio.plat.support.cs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GameInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private String gameName;
    private String serverName;
    /**
     * Role list as set by the caller; it stays null until setRoles is called.
     */
    private ArrayList<RoleBean> roles;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public ArrayList<RoleBean> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<RoleBean> roles) {
        this.roles = roles;
    }
}
