package com.dalrolio.android.intentbuilder

import android.content.Context
import android.content.Intent

/** Builds intents into the app's screens. */
object IntentBuilder {
    /** An intent into [screen] carrying [value] under [key]. */
    @JvmStatic
    fun create(context: Context, key: String, value: String, screen: Class<*>): Intent =
        Intent(context, screen).putExtra(key, value)
}
