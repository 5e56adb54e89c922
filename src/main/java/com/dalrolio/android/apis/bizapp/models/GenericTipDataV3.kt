/*
 * Holds one tip's data as Moshi reads and writes it, using the snake_case key in each @Json name.
 * Background color, padding and title are required. The other seven fields default to null, so a
 * missing key leaves them null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericTipDataV3(
    @Json(name = "background_color")
    val backgroundColor: CookbookColorDataV1,

    @Json(name = "padding")
    val padding: PaddingDataV1,

    @Json(name = "title")
    val title: GenericTextDataV1,

    @Json(name = "icon_left")
    val iconLeft: CookbookIconDataV1? = null,

    @Json(name = "illustrated_icon_left")
    val illustratedIconLeft: CookbookIllustratedIconDataV1? = null,

    @Json(name = "subtitle")
    val subtitle: GenericTextDataV1? = null,

    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,

    @Json(name = "text_link")
    val textLink: GenericTextLinkDataV1? = null,

    @Json(name = "title_trailing_icon")
    val titleTrailingIcon: GenericIconDataV1? = null,

    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
