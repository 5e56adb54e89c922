package com.dalrolio.android.resources

import android.content.Context
import androidx.core.content.ContextCompat

/** The app's colours read from resources, on every Android release the app runs on. */
object ResourceColors {
    object Compat {
        @JvmStatic
        fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }
}
