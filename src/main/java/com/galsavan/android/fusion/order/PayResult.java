/*
 * Holds role and session data tied to one pair of version strings. The constructor fixes the
 * fusion and access version codes, which have no setters and cannot change afterwards, and zeroes
 * both role timestamps. The remaining identity, server and role fields start empty and are filled
 * later through setters, while dataType reads -1 until setDataType is called. Only getRoleSociety
 * maps a stored null to an empty string.
 */
package com.galsavan.android.fusion.order;

public class PayResult {

    /**
     * Either version argument may be null; it is stored as given. Zeroing the two timestamps
     * repeats their field defaults.
     */
    public PayResult(String fusionVersionCode, String accessVersionCode) {
        this.roleCreateTime = 0;
        this.roleLevelUpTime = 0;
        this.fusionVersionCode = fusionVersionCode;
        this.accessVersionCode = accessVersionCode;
    }

    private String  fusionVersionCode = null;
    private String  accessVersionCode = null;
    /**
     * Both times are plain longs with no unit enforced here; the setters accept any value,
     * including negatives.
     */
    private long    roleCreateTime    = 0;
    private long    roleLevelUpTime   = 0;
    private String  appId             = "";
    private String  appKey            = "";
    private String  channelId         = "";
    private String  ukey              = "";
    /**
     * getDataType returns -1 until setDataType is called; setDataType accepts any int without a
     * range check.
     */
    private int     dataType          = -1;
    private String  serverId          = "";
    private String  serverName        = "";
    private String  roleId            = "";
    private String  roleName          = "";
    private String  roleLevel         = "";
    private String  roleSociety       = "";

    public String getFusionVersionCode() {
        return fusionVersionCode;
    }

    public String getAccessVersionCode() {
        return accessVersionCode;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public int getDataType() {
        return dataType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleSociety(String roleSociety) {
        this.roleSociety = roleSociety;
    }

    public String getRoleSociety() {
        return roleSociety != null ? roleSociety : "";
    }
}
