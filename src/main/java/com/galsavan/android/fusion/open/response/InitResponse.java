/*
 * Holds the result handed to the game at initialization: whether the SDK has exited and an
 * extension string. The no-argument constructor starts with exit false and an empty extension.
 */
package com.galsavan.android.fusion.open.response;

import com.galsavan.android.common.annotation.KeepIt;

/**
 * SDK共享给开发者的部分数据
 */
public class InitResponse {
    /**
     * SDK是否退出
     */
    private boolean sdkExit;
    private String extension;

    @KeepIt
    public InitResponse() {
        this.sdkExit = false;
        this.extension = "";
    }

    @KeepIt
    public InitResponse(boolean isSDKExit) {
        this.sdkExit = isSDKExit;
        this.extension = "";
    }

    @KeepIt
    public InitResponse(boolean isSDKExit, String extension) {
        this.sdkExit = isSDKExit;
        // Extension may be stored as null here or through setExtension, but getExtension reports
        // it as an empty string.
        this.extension = extension;
    }

    @KeepIt
    public String getExtension() {
        return extension == null ? "" : extension;
    }

    @KeepIt
    public boolean isSDKExit() {
        return sdkExit;
    }

    @KeepIt
    public void setExtension(String extension) {
        this.extension = extension;
    }

    @KeepIt
    public void setSDKExit(boolean sdkExit) {
        this.sdkExit = sdkExit;
    }
}
