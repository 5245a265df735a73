/*
 * Click contract whose onClick method receives a single string argument from the caller.
 */
package com.prilevio.plat.entrance.impl;

public interface OnEfunFloatBtnItemClickLinstener {
    void onClick(String stringArg);
}
