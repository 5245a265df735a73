/*
 * Carries the order a game hands over for payment: order and product identity, price, server and
 * role details, a description, extension data, a notify URL and a fixed-payment flag. Values are
 * set field by field through setters, and extra named values go into a string map through setValue
 * and come back through getValue. Several getters turn null into an empty string, while cpOrderId,
 * productId, productName, productDesc, roleId and serverId come back exactly as set and may be
 * null. productType starts at "1", roleVip at "", and balance and battle power at "0".
 */
package com.galsavan.android.fusion.open.parameters;

import java.util.HashMap;

/**
 * 开发者提供给SDK的订单支付数据<br/>
 * 所有通过setValue设置的value类型都为String类型
 */
public class PaymentParameters {
    /**
     * 游戏商内部订单号
     */
    private String cpOrderId;
    /**
     * 订单中收费物品的Id
     */
    private String productId;
    /**
     * 订单中收费物品的名字
     */
    private String productName;
    /**
     * 商品类型
     */
    private String productType = "1";
    /**
     * 订单支付金额
     */
    private long price;
    /**
     * 游戏服务器名字
     */
    private String serverName;
    /**
     * 游戏服务器Id
     */
    private String serverId;
    /**
     * 角色名称
     */
    private String roleName;
    /**
     * 游戏商内部账户Id
     */
    private String roleId;
    /**
     * 角色等级
     */
    private String roleLevel;
    /**
     * Vip等级
     */
    private String roleVip = "";
    /**
     * 角色的游戏币
     */
    private String roleBalance = "0";
    /**
     * 角色的战斗力
     */
    private String roleBattlePower = "0";
    /**
     * 订单支付说明
     */
    private String productDesc;
    /**
     * 游戏自己的扩展数据
     */
    private String extension;
    /**
     * 通知Url
     */
    private String notifyUrl;
    /**
     * 是否为固定支付
     */
    private boolean fixedPayments;
    /**
     * Extra values keyed by name. Both accessors lock on this object, and a repeated key
     * overwrites the earlier value.
     */
    private HashMap<String, String> values = new HashMap<String, String>();

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getExtension() {
        return extension == null ? "" : extension;
    }

    public String getNotifyUrl() {
        return notifyUrl == null ? "" : notifyUrl;
    }

    /**
     * Price stays 0 until setPrice is called.
     */
    public long getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleBattlePower() {
        return roleBattlePower;
    }

    /**
     * 已过时<br/>
     * 请使用getRoleBalance代替
     */
    @Deprecated
    public long getRoleCoinNum() {
        // Parses the string balance. A value that is not a whole number, such as "12.5" or "",
        // prints the stack trace and yields 0, so a 0 result can mean either a zero balance or
        // unparsable text.
        try {
            return Long.parseLong(roleBalance);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel == null ? "" : roleLevel;
    }

    public String getRoleName() {
        return roleName == null ? "" : roleName;
    }

    public String getRoleVip() {
        return roleVip == null ? "" : roleVip;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName == null ? "" : serverName;
    }

    public String getValue(String key) {
        synchronized (this) {
            // Returns null when the key was never set.
            return values.get(key);
        }
    }

    public boolean isFixedPayments() {
        return fixedPayments;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFixedPayments(boolean fixedPayments) {
        this.fixedPayments = fixedPayments;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleBattlePower(String roleBattlePower) {
        this.roleBattlePower = roleBattlePower;
    }

    /**
     * 已过时<br/>
     * 请使用{@link #setRoleBalance(String)}代替
     */
    @Deprecated
    public void setRoleCoinNum(long coinNum) {
        // Stores the number as its decimal text, so setRoleCoinNum(250) gives "250" from
        // getRoleBalance() and 250 again from getRoleCoinNum().
        this.roleBalance = coinNum + "";
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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

    /**
     * @param key   parameter's key
     * @param value parameter's value
     */
    public void setValue(String key, String value) {
        synchronized (this) {
            values.put(key, value);
        }
    }
}
