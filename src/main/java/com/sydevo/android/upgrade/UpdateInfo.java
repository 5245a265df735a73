/*
 * Holds what is known about an update package: its URL, size in bytes, a hash of the whole file,
 * separate hashes for its head and tail, and a detail text. The constructor fixes every field
 * except versionName.
 */
package com.sydevo.android.upgrade;

public class UpdateInfo {
    private final String url;
    private final long fileSize;
    private final String hash;
    private final String detail;
    private final String headHash;
    private final String tailHash;
    /**
     * Starts as the empty string and this class never assigns it, so getVersionName returns ""
     * rather than null.
     */
    private String versionName = "";

    public UpdateInfo(String url, long fileSize, String hash, String detail, String headHash, String tailHash) {
        this.url = url;
        this.fileSize = fileSize;
        this.hash = hash;
        this.detail = detail;
        this.headHash = headHash;
        this.tailHash = tailHash;
    }

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getHash() {
        return hash;
    }

    public String getDetail() {
        return detail;
    }

    public String getHeadHash() {
        return headHash;
    }

    public String getTailHash() {
        return tailHash;
    }

    public String getVersionName() {
        return versionName;
    }
}
