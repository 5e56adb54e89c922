/*
 * Moshi model whose required fields are action_text and an icon. The other seven fields (link,
 * link action, text and icon tint colors, HTML info string, title and title color) are nullable
 * and default to null when absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CallToActionComponent(
        @Json(name = "action_text")
        val actionText: String,
        @Json(name = "icon")
        val icon: UserInterfaceIcon,
        @Json(name = "action_link")
        val actionLink: String? = null,
        @Json(name = "action_link_action")
        val actionLinkAction: BizActionModel? = null,
        @Json(name = "action_text_color")
        val actionTextColor: UserInterfaceColor? = null,
        @Json(name = "icon_tint_color")
        val iconTintColor: UserInterfaceColor? = null,
        @Json(name = "info_html_string")
        val infoHtmlString: String? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "title_color")
        val titleColor: UserInterfaceColor? = null
)
