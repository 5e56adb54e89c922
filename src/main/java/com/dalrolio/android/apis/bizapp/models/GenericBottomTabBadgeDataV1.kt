package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Defines the badge on a bottom tab.
 * Use `CookbookColorDataV2` objects to specify the background color and the text color.
 */
@JsonClass(generateAdapter = true)
public data class GenericBottomTabBadgeDataV1(
    @Json(name = "background_color")
    public val backgroundColor: CookbookColorDataV2,

    @Json(name = "plain_text")
    public val plainText: String,

    @Json(name = "text_color")
    public val textColor: CookbookColorDataV2,

    @Json(name = "dynamic_badge_text")
    public val dynamicBadgeText: GenericProperty? = null
)
