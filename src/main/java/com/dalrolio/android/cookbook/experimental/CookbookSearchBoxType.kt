/*
 * Ties each search box variant to four Android resource IDs, for height, horizontal padding,
 * trailing icon and elevation. Callers must resolve these IDs through Resources to get pixel sizes
 * or drawables.
 */
package com.dalrolio.android.cookbook.experimental

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.dalrolio.android.R

/**
 * Every field is a resource ID checked by its annotation, not a measured value; sizeDp is a dimen
 * ID as well.
 */
enum class CookbookSearchBoxType(
    @DimenRes val sizeDp: Int,
    @DimenRes val horizontalPadding: Int,
    @DrawableRes val trailingIconId: Int,
    @DimenRes val elevation: Int
) {
    HOME(
        sizeDp = R.dimen.cookbook_search_box_home_height,
        horizontalPadding = R.dimen.cookbook_search_box_home_horizontal_padding,
        trailingIconId = R.drawable.search_24x24,
        elevation = R.dimen.cookbook_search_box_default_elevation
    ),
    /**
     * SERP is the only variant whose trailing icon is an arrow rather than the search icon.
     */
    SERP(
        sizeDp = R.dimen.cookbook_search_box_serp_height,
        horizontalPadding = R.dimen.cookbook_search_box_serp_horizontal_padding,
        trailingIconId = R.drawable.arrow_left_24x24,
        elevation = R.dimen.cookbook_search_box_default_elevation
    ),
    /**
     * STANDARD alone has its own elevation dimen, while HOME and SERP share the default one.
     */
    STANDARD(
        sizeDp = R.dimen.cookbook_search_box_standard_height,
        horizontalPadding = R.dimen.cookbook_search_box_standard_horizontal_padding,
        trailingIconId = R.drawable.search_24x24,
        elevation = R.dimen.cookbook_search_box_standard_elevation
    )
}
