package com.dalrolio.android.components

import com.dalrolio.android.graphics.ColorValue

/** Gives the colour a component is filled with. */
interface ColorProvider {
    val color: ColorValue
}
