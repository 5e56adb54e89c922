package com.dalrolio.android.chaosbackground

import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken

/** Reads a container's background. */
object ChaosBackgroundUtil {
    /** A background shows when it has a colour. */
    fun isBackgroundVisible(background: ColorToken?): Boolean = background != null
}
