/*
 * Holds one app-wide string constant, DB_NAME, and nothing else.
 */
package com.pelmevia.deliver;

public class Constants {
    public static final String DB_NAME = "OK_Deliver";

}
