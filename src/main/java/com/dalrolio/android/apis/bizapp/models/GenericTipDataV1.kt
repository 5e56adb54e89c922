package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data for a tip component of V1
 */
@JsonClass(generateAdapter = true)
data class GenericTipDataV1(
    /**
     * The background color of the tip.
     */
    @Json(name = "background_color") val backgroundColor: CookbookColorDataV1,
    /**
     * The subtitle of the tip.
     */
    @Json(name = "subtitle") val subtitle: GenericTextDataV1,
    /**
     * The title of the tip.
     */
    @Json(name = "title") val title: GenericTextDataV1,
    /**
     * The icon on the left of the tip.
     */
    @Json(name = "icon_left") val iconLeft: CookbookIllustratedIconDataV1? = null,
    /**
     * Actions that result from tapping on the tip.
     */
    @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    /**
     * The text link of the tip.
     */
    @Json(name = "text_link") val textLink: GenericTextLinkDataV1? = null,
    /**
     * Actions that occur when the tip is viewed.
     */
    @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
