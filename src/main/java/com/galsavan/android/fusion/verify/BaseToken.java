/*
 * Holds a verification result made of a timestamp, key, token, extension and success flag. The
 * strings default to empty and the flag defaults to false.
 */
package com.galsavan.android.fusion.verify;

public class BaseToken {
    private String timestamp = "";
    private String ukey = "";
    private String token = "";
    private String extension = "";
    private boolean success = false;

    public BaseToken() {
    }

    public BaseToken(String userId, String userName, String timestamp,
            String ukey, String token, String extension, String success) {
        this.timestamp = timestamp;
        this.ukey = ukey;
        this.token = token;
        this.extension = extension;
        // parseBoolean ignores case and is true only for "true"; null or any other text gives
        // false.
        this.success = Boolean.parseBoolean(success);
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUKey() {
        return ukey;
    }

    public String getToken() {
        return token;
    }

    public String getExtension() {
        return extension;
    }

    public boolean isSuccess() {
        return success;
    }
}
