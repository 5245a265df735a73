/*
 * Stand-in for the cclink OBB downloader library (not served by any registry): how a download or unzip ends.
 */
package com.cclink.obbdownloader;

public interface ObbHelperListener {
    void onSuccess();

    void onFailed();

    void onProgress(int progress);
}
