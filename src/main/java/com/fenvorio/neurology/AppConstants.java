/*
 * Holds the permission string for JPush message broadcasts, grouped in a nested holder class.
 */
package com.fenvorio.neurology;

public final class AppConstants {

    public static final class JPushPermission {

        /**
         * Permission for JPush message broadcasts.
         */
        public static final String MESSAGE_PERMISSION = "com.fenvorio.neurology.permission.JPUSH_MESSAGE";
    }
}
