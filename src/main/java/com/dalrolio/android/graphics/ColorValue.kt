package com.dalrolio.android.graphics

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour named by its resource, read with the context of the view that paints it. */
class ColorValue(@ColorRes val resId: Int) {
    fun resolve(context: Context): Int = ContextCompat.getColor(context, resId)
}
