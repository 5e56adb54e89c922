/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.dalrolio.android.yelplib;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalrolio.android.permission.C2D_MESSAGE";
    }
}
