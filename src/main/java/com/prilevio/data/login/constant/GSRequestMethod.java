/*
 * Holder class whose only member is the nested two-value GSRequestType enum.
 */
package com.prilevio.data.login.constant;

public class GSRequestMethod {

    public enum GSRequestType {
        GAMESWORD,
        GAMAMOBI
    }
}
