package com.prilevio.data.login.constant;

public class GSRequestMethod {

    /** The account servers that take the sign-in requests. */
    public enum GSRequestType {
        GAMESWORD,
        GAMAMOBI
    }
}
