package com.dalrolio.android.chaosstyles

import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.dalrolio.android.featurelib.chaos.ui.components.data.TypographyToken

/** A color a Chaos component is drawn with: a design token, or none. */
sealed class ChaosColor {
    data class Token(val token: ColorToken) : ChaosColor()
    object None : ChaosColor()
}

/** The text style of a Chaos component: a typography design token. */
sealed class ChaosTypography {
    data class Token(val token: TypographyToken) : ChaosTypography()
}
