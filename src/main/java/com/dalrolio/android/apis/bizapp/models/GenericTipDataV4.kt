/*
 * Holds another tip shape for Moshi with the same snake_case keys as GenericTipDataV3, plus
 * margin. Only title is required. Background color and padding default to null along with every
 * other field. Several fields use other types, such as GenericTextDataV3, CookbookColorDataV2 and
 * GenericTextLinkDataV2.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericTipDataV4(
    @Json(name = "title")
    val title: GenericTextDataV3,

    @Json(name = "background_color")
    val backgroundColor: CookbookColorDataV2? = null,

    @Json(name = "icon_left")
    val iconLeft: CookbookIconDataV2? = null,

    @Json(name = "illustrated_icon_left")
    val illustratedIconLeft: CookbookIllustratedIconDataV1? = null,

    @Json(name = "margin")
    val margin: MarginDataV1? = null,

    @Json(name = "padding")
    val padding: PaddingDataV1? = null,

    @Json(name = "subtitle")
    val subtitle: GenericTextDataV3? = null,

    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,

    @Json(name = "text_link")
    val textLink: GenericTextLinkDataV2? = null,

    @Json(name = "title_trailing_icon")
    val titleTrailingIcon: GenericIconDataV2? = null,

    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
