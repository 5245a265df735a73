/*
 * Stand-in for the cclink OBB downloader library (not served by any registry): what the game tells it of its
 * main expansion file.
 */
package com.cclink.obbdownloader;

public abstract class ObbInfo {
    public abstract long getMainObbFileSize();

    public abstract int getMainObbVersion();

    public abstract String getPublicKey();
}
