/*
 * Enum of payment channel kinds: GOOGLE, ONESTORE and OTHERS.
 */
package com.prilevio.base.bean;

public enum SPayType {
    GOOGLE,
    ONESTORE,
    OTHERS
}
