package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only actionText and icon are required; every other field defaults to null when its key is
 * absent.
 */
@JsonClass(generateAdapter = true)
data class CallToActionComponent(
        @JsonName(name = "action_text")
        val actionText: String,
        @JsonName(name = "icon")
        val icon: UserInterfaceIcon,
        @JsonName(name = "action_link")
        val actionLink: String? = null,
        @JsonName(name = "action_link_action")
        val actionLinkAction: BizActionModel? = null,
        @JsonName(name = "action_text_color")
        val actionTextColor: UserInterfaceColor? = null,
        @JsonName(name = "icon_tint_color")
        val iconTintColor: UserInterfaceColor? = null,
        @JsonName(name = "info_html_string")
        val infoHtmlString: String? = null,
        @JsonName(name = "title")
        val title: String? = null,
        @JsonName(name = "title_color")
        val titleColor: UserInterfaceColor? = null
)
