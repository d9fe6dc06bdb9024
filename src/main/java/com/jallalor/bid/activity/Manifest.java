/*
 * Holds this app's custom permission name as a constant string.
 */
package com.jallalor.bid.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jallalor.bid.activity.permission.JPUSH_MESSAGE";
    }
}
