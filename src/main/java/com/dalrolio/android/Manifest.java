/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.dalrolio.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalrolio.android.permission.C2D_MESSAGE";
    }
}
