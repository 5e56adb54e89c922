package com.dalrolio.android.cookbook.util

/** The sizes of design-system button: their least height and side padding, in dip. */
enum class CookbookButtonSize(val minHeightDp: Int, val paddingDp: Int) {
    REGULAR(44, 16)
}
