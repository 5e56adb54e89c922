package com.dalrolio.android.featurelib.chaos.ui.components.data

/** A component's colour. */
sealed class ChaosColor {
    /** The colour of a colour token. */
    data class ColorTokenWrapper(val token: ColorToken) : ChaosColor()
}
