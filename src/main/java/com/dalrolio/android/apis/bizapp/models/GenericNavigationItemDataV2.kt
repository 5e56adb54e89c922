package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Data model for a navigation item.
 *
 * @param title title text
 * @param badge badge to display
 * @param iconLeft leading icon
 * @param iconRight trailing icon
 * @param padding padding
 * @param tappedActions actions to be performed when the item is tapped
 * @param viewedActions optional actions to be performed when the item is viewed
 */
@JsonClass(generateAdapter = true)
public data class GenericNavigationItemDataV2(
    @Json(name = "title")
    public val title: CookbookTextDataV2,
    @Json(name = "badge")
    public val badge: GenericBadgeDataV3? = null,
    @Json(name = "icon_left")
    public val iconLeft: CookbookIconDataV2? = null,
    @Json(name = "icon_right")
    public val iconRight: CookbookIconDataV2? = null,
    @Json(name = "padding")
    public val padding: PaddingDataV1? = null,
    @Json(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null,
)
