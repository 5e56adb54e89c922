package com.dalrolio.android.featurelib.chaos.ui.components.badge

import com.dalrolio.android.valuelookup.reportIfMissing

/** The shape of a badge, by the raw value the server sends. */
enum class BadgeShape(val rawValue: String) {
    SQUARED("squared");

    companion object {
        /** Null (reported) for an unknown value: the caller falls back to its default. */
        fun fromRawValueWithDefaultFallback(rawValue: String?) =
            values().firstOrNull { it.rawValue == rawValue }.also { reportIfMissing(it, rawValue) }
    }
}
