package com.prilevio.base.bean;

/**
 * Where a purchase is paid.
 */
public enum SPayType {
    GOOGLE,
    ONESTORE,
    OTHERS
}
