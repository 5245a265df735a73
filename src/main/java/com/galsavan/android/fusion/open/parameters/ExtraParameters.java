/*
 * Holds the role and server data a game reports for one event, with dataType set to one of the
 * TYPE_ constants to say which event it is. Fixed fields are plain properties filled by setters
 * and read back by getters. A separate string map holds extra key-value pairs beyond the fixed
 * fields. Until set, VIP level, balance and battle power are "0", the two time fields are 0, and
 * dataType is 0, which matches none of the TYPE_ constants.
 */
package com.galsavan.android.fusion.open.parameters;

import java.util.HashMap;

/**
 * 用户数据实体类
 */
public class ExtraParameters {
    /**
     * 上报服务器（选择服务器）
     */
    public static final int TYPE_SELECT_SERVER = 1;
    /**
     * 上报创建角色
     */
    public static final int TYPE_CREATE_ROLE = 2;
    /**
     * 上报进入游戏
     */
    public static final int TYPE_ENTER_GAME = 3;
    /**
     * 上报升级
     */
    public static final int TYPE_LEVEL_UP = 4;
    /**
     * 上报角色退出
     */
    public static final int TYPE_EXIT_GAME = 5;

    /**
     * 服务器Id
     */
    private String serverId;
    /**
     * 服务器名称
     */
    private String serverName;
    /**
     * 游戏角色ID
     */
    private String roleId;
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 角色等级
     */
    private String roleLevel;
    /**
     * 角色Vip等级
     */
    private String roleVip = "0";
    /**
     * 游戏币余额
     */
    private String roleBalance = "0";
    /**
     * 所属帮会
     */
    private String roleSociaty;
    /**
     * 角色创建时间
     */
    private long roleCreateTime;
    /**
     * 角色升级时间
     */
    private long roleLevelUpTime;
    /**
     * 角色的战斗力
     */
    private String roleBattlePower = "0";
    /**
     * 上报类型
     */
    private int dataType;
    /**
     * Extra key-value pairs. getValue and setValue both lock on this object, so access through
     * them is serialized, while the plain fields have no locking.
     */
    private HashMap<String, String> values = new HashMap<String, String>();

    public int getDataType() {
        return dataType;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleBattlePower() {
        return roleBattlePower;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleSociaty() {
        // A null guild comes back as an empty string, so callers never get null here, though
        // toString still prints the raw field as "null".
        return roleSociaty == null ? "" : roleSociaty;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getValue(String key) {
        synchronized (this) {
            // Returns null both for a key that was never set and for a key stored with a null
            // value, since HashMap allows both.
            return values.get(key);
        }
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleBattlePower(String roleBattlePower) {
        this.roleBattlePower = roleBattlePower;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleSociaty(String roleSociaty) {
        this.roleSociaty = roleSociaty;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setValue(String key, String value) {
        synchronized (this) {
            // A second setValue with the same key replaces the earlier value.
            values.put(key, value);
        }
    }

    @Override
    public String toString() {
        // Builds one pipe-separated line of short tags: for example, type 3 on server "s1" starts
        // "DT:3|SI:s1|SN:". Null fields print as "null", and VIP, balance, battle power and the
        // extra map are not included.
        StringBuffer sb = new StringBuffer();
        sb.append("DT:").append(dataType).append("|SI:").append(serverId).append("|SN:").append(serverName);
        sb.append("|RI:").append(roleId).append("|RN:").append(roleName).append("|RL:").append(roleLevel);
        sb.append("|RS:").append(roleSociaty).append("|RCT:").append(roleCreateTime)
                .append("|RLT:").append(roleLevelUpTime);
        return sb.toString();
    }
}
