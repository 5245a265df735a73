/*
 * Callback contract with one no-argument method, callBack, for implementers to supply.
 */
package com.prilevio.plat.entrance.impl;

public interface OnEfunBindPhoneCallBack {
    public void callBack();
}
