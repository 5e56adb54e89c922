package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Tip payload with three required fields, background color, padding and title; every other field
 * defaults to null, so a JSON object that omits them still parses.
 */
@JsonClass(generateAdapter = true)
data class GenericTipDataV3(
    @JsonName(name = "background_color")
    val backgroundColor: CookbookColorDataV1,

    @JsonName(name = "padding")
    val padding: PaddingDataV1,

    @JsonName(name = "title")
    val title: GenericTextDataV1,

    @JsonName(name = "icon_left")
    val iconLeft: CookbookIconDataV1? = null,

    @JsonName(name = "illustrated_icon_left")
    val illustratedIconLeft: CookbookIllustratedIconDataV1? = null,

    @JsonName(name = "subtitle")
    val subtitle: GenericTextDataV1? = null,

    @JsonName(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,

    @JsonName(name = "text_link")
    val textLink: GenericTextLinkDataV1? = null,

    @JsonName(name = "title_trailing_icon")
    val titleTrailingIcon: GenericIconDataV1? = null,

    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
