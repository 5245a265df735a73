/*
 * Exposes four public eight-byte arrays; final fixes each array reference, while the elements stay
 * writable by any caller.
 */
package com.galsavan.android.fusion.keys;

public class KeyTable {

    public static final byte[] keyOne   = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] keyTwo   = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] keyThree = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] keyFour  = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
}
