package com.dalrolio.android.cookbook.util

import androidx.annotation.ColorRes
import com.dalrolio.android.R

/** The kinds of design-system button: the colours of their background, outline and label. */
enum class CookbookButtonType(
    @ColorRes val backgroundColor: Int,
    @ColorRes val outlineColor: Int,
    @ColorRes val textColor: Int
) {
    PRIMARY(R.color.red_dark_interface, R.color.red_dark_interface, R.color.white_interface),
    SECONDARY(R.color.white_interface, R.color.gray_light_interface, R.color.black_regular_interface),
    ALT(R.color.white_interface, R.color.black_regular_interface, R.color.black_regular_interface)
}
