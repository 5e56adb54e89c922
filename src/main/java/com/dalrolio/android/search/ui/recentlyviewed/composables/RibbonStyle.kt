/*
 * Groups, for each of three ribbon sizes, the dimension resource for the cell size, the dimension
 * resource for the gap between stars and the drawable resource for the star foreground, so a
 * caller picks all three together by choosing one constant.
 */
package com.dalrolio.android.search.ui.recentlyviewed.composables

import com.dalrolio.android.R

enum class RibbonStyle(
    val cellSizeResId: Int,
    val paddingBetweenStarsResId: Int,
    val starDrawableResId: Int,
) {
    SMALL(
        R.dimen.com_review_ribbon_sizing_small,
        R.dimen.com_review_ribbon_spacing_gap_vertical_stars_small_inner,
        R.drawable.cookbook_review_ribbon_default_foreground_small_drawable,
    ),
    REGULAR(
        R.dimen.com_review_ribbon_sizing_medium,
        R.dimen.com_review_ribbon_spacing_gap_vertical_stars_medium_inner,
        R.drawable.cookbook_review_ribbon_default_foreground_regular_drawable,
    ),
    LARGE(
        R.dimen.com_review_ribbon_sizing_large,
        R.dimen.com_review_ribbon_spacing_gap_vertical_stars_large_inner,
        R.drawable.cookbook_review_ribbon_default_foreground_large_drawable,
    ),
}
