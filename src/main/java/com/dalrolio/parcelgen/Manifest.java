package com.dalrolio.parcelgen;

public final class Manifest {

    public static final class permission {
        /**
         * Same value as in com.dalrolio.android.yelplib.Manifest; both must stay equal.
         */
        public static final String C2D_MESSAGE = "com.dalrolio.android.permission.C2D_MESSAGE";
    }
}
