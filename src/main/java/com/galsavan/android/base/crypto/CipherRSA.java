/*
 * Holds only a log tag constant; it defines no cipher methods.
 */
package com.galsavan.android.base.crypto;

public class CipherRSA {
    private static final String TAG = CipherRSA.class.getSimpleName();
}
