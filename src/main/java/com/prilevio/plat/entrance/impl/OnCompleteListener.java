/*
 * Callback contract with one no-argument method, obeyed, for implementers to supply.
 */
package com.prilevio.plat.entrance.impl;

public interface OnCompleteListener {
    void obeyed();
}
