package com.dalrolio.android.logging;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.util.YelpLog;

/** Logs how large a screen's saved state is, since the system refuses saved states that are too large. */
public final class SavedStateLogger {
    private SavedStateLogger() {
    }

    /** Logs the size of the screen's saved state (restored: the state was read back rather than saved). */
    public static void log(String screen, Bundle state, boolean restored) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(state);
            YelpLog.d(screen, (restored ? "restored " : "saved ") + parcel.dataSize() + " bytes of state");
        } finally {
            parcel.recycle();
        }
    }
}
