/*
 * Concrete token type whose constructors and getters all delegate unchanged to BaseToken. The
 * seven-string constructor passes user id, name, timestamp, key, token, extension and success
 * through in that order. The no-argument form relies on BaseToken's own no-argument constructor.
 */
package com.galsavan.android.fusion;

import com.galsavan.android.fusion.verify.BaseToken;

public class FusionToken extends BaseToken {

    public FusionToken() {
    }

    public FusionToken(String userId, String userName, String timestamp,
            String ukey, String token, String extension, String success) {
        super(userId, userName, timestamp, ukey, token, extension, success);
    }

    @Override
    public String getTimestamp() {
        return super.getTimestamp();
    }

    @Override
    public String getUKey() {
        return super.getUKey();
    }

    @Override
    public String getToken() {
        return super.getToken();
    }

    @Override
    public String getExtension() {
        return super.getExtension();
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }
}
