/*
 * Defines the V2 header navigation bar model that Moshi maps from snake_case JSON keys. style is
 * required, and every other property is optional with a null default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 *  Navigation Bar Metadata for displaying in the header of the app
 */
@JsonClass(generateAdapter = true)
data class GenericHeaderNavBarDataV2(
    @Json(name = "style") val style: StyleEnum,
    @Json(name = "item_right") val itemRight: GenericNavBarItemDataV1? = null,
    @Json(name = "subtitle") val subtitle: CookbookTextDataV2? = null,
    @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @Json(name = "title") val title: CookbookTextDataV2? = null,
    @Json(name = "title_trailing_badge") val titleTrailingBadge: CookbookBadgeDataV3? = null,
    @Json(name = "title_trailing_icon") val titleTrailingIcon: GenericIconDataV2? = null,
    @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
{

    /**
     * Values: LIGHTMINUSCONTENT,DARKMINUSCONTENT
     */
    @JsonClass(generateAdapter = false)
    enum class StyleEnum(val value: String){
        @Json(name = "light-content") LIGHTMINUSCONTENT("light-content"),
        @Json(name = "dark-content") DARKMINUSCONTENT("dark-content");
    }

}
