package com.dalrolio.android.tracking

import android.content.Context

/** The items of a screen seen once each since the last reset, under the screen's source. */
class ImpressionTracker(private val context: Context?, val source: String) {
    private val seen = HashSet<String>()

    /** Whether the item was seen for the first time. */
    fun track(id: String): Boolean = seen.add(id)

    fun reset() {
        seen.clear()
    }
}
