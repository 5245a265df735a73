/*
 * Describes an available app update as parsed by UpgradeCallback. The callback accepts code 1 and
 * code 0 as a successful request, but it fills the download fields (URL, size, full and 4K head
 * and tail hashes, version number and name, description, upgrade type) only for code 1. For code 0
 * every download field keeps its Java default: null for strings and 0 for numbers. Callers should
 * check isSuccessCode before trusting any download field.
 */
package com.galsavan.android.fusion.model;

public class UpgradeInfo {



    // 请求返回错误码
    private int code;

    // 请求返回错误描述
    private String msg;

    // 请求是否成功
    boolean success;

    /**
     * 强制更新标识
     */
    private long upgradeType;

    /**
     * APK的下载地址
     */
    private String downUrl;

    /**
     * APK大小
     */
    private long size;

    /**
     * 下载APK的hash值
     */
    private String hash;


    /**
     * 新APK的版本号
     */
    private long versionCode;


    /**
     * 新APK的版本名称
     */
    private String version;


    /**
     * 下载4K头部HASH值
     */
    private String headerHash;



    /**
     * 下载4K尾部HASH值
     */
    private String footerHash;


    /**
     * 更新描述信息
     */
    private String description;

    /**
     * 请求返回错误码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 强制更新标识
     */
    public void setUpgradeType(long upgradeType) {
        // UpgradeCallback reads upgradetype as an int, which is widened to long here.
        this.upgradeType = upgradeType;
    }

    /**
     * 请求返回错误描述
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }




    /**
     * 请求是否成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * True only for code 1, the one case where the update fields are filled. A code-0 reply still
     * reaches the data listener, so this check is what tells "update available" apart from
     * "request fine, nothing to download".
     */
    public boolean isSuccessCode() {
        return code == 1;
    }

    /**
     * APK的下载地址
     */
    public String getDownUrl() {
        // Null when the reply code was 0.
        return downUrl;
    }

    /**
     * APK大小
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * APK的下载地址
     */
    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    /**
     * APK大小
     */
    public long getSize() {
        // Read from the size key as a long. It is 0 when the reply code was 0.
        return size;
    }

    /**
     * 新APK的版本号
     */
    public void setVersionCode(long versionCode) {
        // Filled from the versioncode key as a long.
        this.versionCode = versionCode;
    }


    /**
     * 下载APK的hash值
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * 下载APK的hash值
     */
    public String getHash() {
        return hash;
    }

    /**
     * 新APK的版本名称
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 下载4K头部HASH值
     */
    public String getHeaderHash() {
        // Read from the header4khash key.
        return headerHash;
    }

    /**
     * 下载4K头部HASH值
     */
    public void setHeaderHash(String headerHash) {
        this.headerHash = headerHash;
    }

    /**
     * Read from the footer4khash key. Null when the reply code was 0.
     */
    public String getFooterHash() {
        return footerHash;
    }

    public void setFooterHash(String footerHash) {
        this.footerHash = footerHash;
    }

    /**
     * 更新描述信息
     */
    public String getDescription() {
        // Read from the description key. Null when the reply code was 0.
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
