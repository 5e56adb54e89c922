package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only title is required here, unlike the earlier tip version, where background color and padding
 * were also required. Every other field defaults to null, including the added margin, so an object
 * holding just a title parses.
 */
@JsonClass(generateAdapter = true)
data class GenericTipDataV4(
    @JsonName(name = "title")
    val title: GenericTextDataV3,

    @JsonName(name = "background_color")
    val backgroundColor: CookbookColorDataV2? = null,

    @JsonName(name = "icon_left")
    val iconLeft: CookbookIconDataV2? = null,

    @JsonName(name = "illustrated_icon_left")
    val illustratedIconLeft: CookbookIllustratedIconDataV1? = null,

    @JsonName(name = "margin")
    val margin: MarginDataV1? = null,

    @JsonName(name = "padding")
    val padding: PaddingDataV1? = null,

    @JsonName(name = "subtitle")
    val subtitle: GenericTextDataV3? = null,

    @JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,

    @JsonName(name = "text_link")
    val textLink: GenericTextLinkDataV2? = null,

    @JsonName(name = "title_trailing_icon")
    val titleTrailingIcon: GenericIconDataV2? = null,

    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
