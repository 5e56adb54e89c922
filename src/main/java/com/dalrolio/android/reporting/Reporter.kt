package com.dalrolio.android.reporting

import android.util.Log
import com.dalrolio.android.reportcontext.ReportContext

/**
 * Reports a value the server sent that this app doesn't know (logged, the caller falls back).
 */
object Reporter {
    private const val TAG = "Reporter"

    /** Reports [value]; [level] 0 is a warning, above it an error. */
    fun report(value: String, level: Int, context: ReportContext?) {
        val message = "Unknown value '$value'" + (context?.let { " in ${it.source}" } ?: "")
        if (level == 0) Log.w(TAG, message) else Log.e(TAG, message)
    }
}
