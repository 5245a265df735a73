/*
 * Plain data holder for one upgrade record, with a getter and setter for each field and no
 * validation. Its fields line up with the DownloadColumns names after _id, and rowId is kept
 * separately.
 */
package com.sydevo.android.upgrade.model;

import java.util.Date;

public class UpgradeRecord {
    private String url;
    private int upgradeType;
    private long size;
    private String hash;
    private String head;
    private String tail;
    private long versionCode;
    private String versionName;
    private String path;
    private String name;
    private int status;
    private long downloadedBytes;
    private Date lastModifiedAt;

    /**
     * Stays 0 until setRowId is called.
     */
    private long rowId;

    public long getRowId() {
        return rowId;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date show through
     * getLastModifiedAt.
     */
    public void setLastModifiedAt(Date lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }

    public String getUrl() {
        return url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getSize() {
        return size;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setTail(String tail) {
        this.tail = tail;
    }

    public String getHead() {
        return head;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getHash() {
        return hash;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTail() {
        return tail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public Date getLastModifiedAt() {
        return lastModifiedAt;
    }
}
