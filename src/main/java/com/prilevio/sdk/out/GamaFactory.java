/*
 * Creates a new GamaImpl for each call, exposed only through the IGama interface.
 */
package com.prilevio.sdk.out;

public class GamaFactory {

    private GamaFactory() {
    }

    /**
     * Each call returns a separate instance, so state such as login and role data is not shared
     * between them.
     */
    public static IGama create() {
        return new GamaImpl();
    }
}
