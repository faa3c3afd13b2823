/*
 * A single static null test, and the private constructor blocks instances.
 */
package com.pelmevia.deliver.utils;

public class Utils {

    private Utils() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
