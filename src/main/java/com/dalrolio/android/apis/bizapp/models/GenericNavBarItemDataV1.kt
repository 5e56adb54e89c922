package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * An item for a GenericNavBar
 *
 * @param icon icon displayed
 * @param tappedActions actions supported by a tapped nav bar item.
 * @param leadingBadge leading badge to display
 * @param viewedActions optional actions to be performed when the item is viewed
 */
@JsonClass(generateAdapter = true)
public data class GenericNavBarItemDataV1(
    @Json(name = "icon")
    public val icon: CookbookIconDataV2,
    @Json(name = "tapped_actions")
    public val tappedActions: List<GenericAction>,
    @Json(name = "leading_badge")
    public val leadingBadge: GenericNavBarItemBadgeDataV1? = null,
    @Json(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null,
)
