package com.dalrolio.android.valuelookup

import android.util.Log

/** Logs a raw value the server sent that matched none of the app's known values. */
fun reportIfMissing(value: Any?, rawValue: String?) {
    if (value == null && rawValue != null) {
        Log.w("ValueLookup", "Unknown value: $rawValue")
    }
}
