package com.dalrolio.android.styledisplay

import com.dalrolio.android.featurelib.chaos.ui.components.data.TypographyToken

/** How a component's text is drawn. */
sealed class TextStyle {
    /** The text appearance of a typography token. */
    data class TypographyWrapper(val token: TypographyToken) : TextStyle()
}
