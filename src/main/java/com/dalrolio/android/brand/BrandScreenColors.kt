package com.dalrolio.android.brand

import com.dalrolio.android.R
import com.dalrolio.android.graphics.ColorValue

/** The colours of the brand screen. */
object BrandScreenColors {
    /** Fills the main section while the brand screen loads. */
    val mainSectionColor = ColorValue(R.color.brand_screen_main_section)
}
