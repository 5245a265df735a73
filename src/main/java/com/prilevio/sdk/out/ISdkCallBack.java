/*
 * Result for IGama's web page, share and function calls: only success or failure, with no detail.
 */
package com.prilevio.sdk.out;

public interface ISdkCallBack {
    void success();

    void failure();
}
