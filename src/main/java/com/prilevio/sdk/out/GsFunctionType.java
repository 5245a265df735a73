/*
 * Functions a game can start through IGama.openFunction; BIND_ACCOUNT is its single constant.
 */
package com.prilevio.sdk.out;

public enum GsFunctionType {
    BIND_ACCOUNT
}
