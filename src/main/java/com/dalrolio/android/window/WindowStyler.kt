package com.dalrolio.android.window

import android.content.Context
import android.os.Build
import android.view.Window
import androidx.core.view.WindowCompat

/** Styles a screen's window: its status bar's icons dark on a light bar, where the system allows it. */
object WindowStyler {

    /** Light status bars (dark icons) came with Android 6.0. */
    @JvmStatic
    fun isStatusBarStylingSupported(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun setStatusBarLight(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
