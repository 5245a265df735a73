/*
 * Holds string keys for Google Pay order creation and sending, plus variants of each with an
 * ".app" suffix appended.
 */
package com.prilevio.pay.gp.constants;

public class GooglePayDomainSite {

    public static final String GOOGLE_ORDER_CREATE = "dynamic_creation";
    public static final String GOOGLE_SEND = "google_sendStone";

    public static final String APP_SURFIX_GOOGLE_ORDER_CREATE = GOOGLE_ORDER_CREATE + ".app";
    public static final String APP_SURFIX_GOOGLE_SEND = GOOGLE_SEND + ".app";
}
