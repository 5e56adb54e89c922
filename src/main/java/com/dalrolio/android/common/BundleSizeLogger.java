package com.dalrolio.android.common;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.util.YelpLog;

/**
 * Logs how big a saved state bundle is once parcelled (the system refuses state over about 1 MB).
 */
public final class BundleSizeLogger {

    private BundleSizeLogger() {
    }

    /** Logs the size of the bundle the named screen saves; remotely as well when asked. */
    public static void logSize(String name, Bundle bundle, boolean remote) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            String message = name + " saved " + parcel.dataSize() + " bytes of state";
            if (remote) {
                YelpLog.remoteError(name, message);
            } else {
                android.util.Log.d("BundleSizeLogger", message);
            }
        } finally {
            parcel.recycle();
        }
    }
}
