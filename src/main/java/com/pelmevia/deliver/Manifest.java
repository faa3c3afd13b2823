/*
 * Keeps the JPush message permission name as a constant in a nested class.
 */
package com.pelmevia.deliver;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pelmevia.deliver.permission.JPUSH_MESSAGE";
    }
}
