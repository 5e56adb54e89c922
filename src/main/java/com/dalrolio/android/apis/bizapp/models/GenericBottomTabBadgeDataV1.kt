package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Defines the badge on a bottom tab.
 * Use `CookbookColorDataV2` objects to specify the background color and the text color.
 */
@JsonClass(generateAdapter = true)
public data class GenericBottomTabBadgeDataV1(
    @JsonName(name = "background_color")
    public val backgroundColor: CookbookColorDataV2,

    @JsonName(name = "plain_text")
    public val plainText: String,

    @JsonName(name = "text_color")
    public val textColor: CookbookColorDataV2,

    @JsonName(name = "dynamic_badge_text")
    public val dynamicBadgeText: GenericProperty? = null
)
