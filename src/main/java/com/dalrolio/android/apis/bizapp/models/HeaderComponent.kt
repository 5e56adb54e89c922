package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * [HeaderComponent] is a header component that includes a title and an optional badge. It may also include an
 * icon or a link.
 *
 * @property title The title of the header component.
 * @property iconLabel The label for the icon.
 * @property iconTintColor The color to tint the icon.
 * @property icon The icon to display.
 * @property link The link of the header.
 * @property linkAction The action for the link.
 * @property badge The badge to display.
 */
@JsonClass(generateAdapter = true)
data class HeaderComponent(
    @Json(name = "title") val title: String,
    @Json(name = "badge") val badge: UserInterfaceItemBadge? = null,
    @Json(name = "icon") val icon: UserInterfaceIcon? = null,
    @Json(name = "icon_label") val iconLabel: String? = null,
    @Json(name = "icon_tint_color") val iconTintColor: UserInterfaceColor? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "link_action") val linkAction: BizActionModel? = null,
)
