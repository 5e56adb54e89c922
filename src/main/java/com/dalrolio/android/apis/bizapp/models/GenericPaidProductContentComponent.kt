/*
 * A JSON model with three required fields (image, subtitle, title) and eleven optional ones
 * covering badges, icons, tint and text colors, an HTML info string, a link and a link action,
 * each mapped from a snake_case key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generateAdapter = true has Moshi generate an adapter for this class; an absent optional key
 * falls back to null, while an absent or null image, subtitle or title fails decoding.
 */
@JsonClass(generateAdapter = true)
data class GenericPaidProductContentComponent(
    @Json(name = "image")
    val image: UserInterfaceIcon,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "header_badge")
    val headerBadge: UserInterfaceItemBadge? = null,
    @Json(name = "header_icon")
    val headerIcon: UserInterfaceIcon? = null,
    @Json(name = "header_icon_tint_color")
    val headerIconTintColor: UserInterfaceColor? = null,
    @Json(name = "image_tint_color")
    val imageTintColor: UserInterfaceColor? = null,
    @Json(name = "info_badge")
    val infoBadge: UserInterfaceItemBadge? = null,
    @Json(name = "info_html_string")
    val infoHtmlString: String? = null,
    @Json(name = "info_text_color")
    val infoTextColor: UserInterfaceColor? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "link_action")
    val linkAction: BizActionModel? = null,
    @Json(name = "subtitle_text_color")
    val subtitleTextColor: UserInterfaceColor? = null,
    @Json(name = "title_text_color")
    val titleTextColor: UserInterfaceColor? = null,
)
