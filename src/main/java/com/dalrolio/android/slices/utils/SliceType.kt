package com.dalrolio.android.slices.utils

/**
 * Convey which type of slice to show.
 */
enum class SliceType(val type: String) {
    /**
     * Each constant carries the string form held in type.
     */
    BIZ_SLICE("biz"),
    CATEGORY_SLICE("category")
}
