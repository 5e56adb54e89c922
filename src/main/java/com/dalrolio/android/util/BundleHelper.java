package com.dalrolio.android.util;

import android.os.Bundle;
import android.os.Parcel;

/** Looks at what a screen saves in its state bundle. */
public final class BundleHelper {

    private BundleHelper() {
    }

    /** Logs the size the bundle takes once parcelled (a large saved state fails the screen's save). */
    public static void inspect(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            YelpLog.d("BundleHelper", "Saved state of " + parcel.dataSize() + " bytes: " + bundle.keySet());
        } finally {
            parcel.recycle();
        }
    }
}
