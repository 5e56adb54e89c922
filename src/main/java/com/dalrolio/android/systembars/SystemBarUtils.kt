package com.dalrolio.android.systembars

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.Window

/** The status bar of a screen drawn in the light or dark theme. */
object SystemBarUtils {

    /** Whether [context] shows the light theme (the night mode is off). */
    @JvmStatic
    fun isLightTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES

    /** Dark status bar icons over a light screen ([light]), or light icons. */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        val decor = window.decorView
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
