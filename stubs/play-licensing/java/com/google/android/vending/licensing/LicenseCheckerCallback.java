/*
 * Stand-in for Google Play's licensing library: what a license check answers.
 */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void dontAllow(int reason);
}
