package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Unlike V1, subtitle here is optional, and only background_color and title are required.
 */
@JsonClass(generateAdapter = true)
public data class GenericTipDataV2(
    @JsonName(name = "background_color")
    public val backgroundColor: CookbookColorDataV1,
    @JsonName(name = "title")
    public val title: GenericTextDataV1,
    @JsonName(name = "icon_left")
    public val iconLeft: CookbookIllustratedIconDataV1? = null,
    @JsonName(name = "subtitle")
    public val subtitle: GenericTextDataV1? = null,
    @JsonName(name = "tapped_actions")
    public val tappedActions: List<GenericAction>? = null,
    @JsonName(name = "text_link")
    public val textLink: GenericTextLinkDataV1? = null,
    @JsonName(name = "viewed_actions")
    public val viewedActions: List<GenericAction>? = null,
)
