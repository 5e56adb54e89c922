package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only image, subtitle and title are required. Every other property defaults to null when its key
 * is absent, so the generated adapter needs the defaults constructor whenever any of those keys is
 * missing.
 */
@JsonClass(generateAdapter = true)
data class GenericPaidProductContentComponent(
    @JsonName(name = "image")
    val image: UserInterfaceIcon,
    @JsonName(name = "subtitle")
    val subtitle: String,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "header_badge")
    val headerBadge: UserInterfaceItemBadge? = null,
    @JsonName(name = "header_icon")
    val headerIcon: UserInterfaceIcon? = null,
    @JsonName(name = "header_icon_tint_color")
    val headerIconTintColor: UserInterfaceColor? = null,
    @JsonName(name = "image_tint_color")
    val imageTintColor: UserInterfaceColor? = null,
    @JsonName(name = "info_badge")
    val infoBadge: UserInterfaceItemBadge? = null,
    @JsonName(name = "info_html_string")
    val infoHtmlString: String? = null,
    @JsonName(name = "info_text_color")
    val infoTextColor: UserInterfaceColor? = null,
    @JsonName(name = "link")
    val link: String? = null,
    @JsonName(name = "link_action")
    val linkAction: BizActionModel? = null,
    @JsonName(name = "subtitle_text_color")
    val subtitleTextColor: UserInterfaceColor? = null,
    @JsonName(name = "title_text_color")
    val titleTextColor: UserInterfaceColor? = null,
)
