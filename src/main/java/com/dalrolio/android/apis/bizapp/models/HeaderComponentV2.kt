package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * [HeaderComponentV2] is a header component that includes a title and optional badges. It may also include an
 * icon or a link. This supports both the [centerBadge] and the [rightBadge] as different badge locations to
 * display badges.
 *
 * @property title The title of the header component.
 * @property centerBadge The center badge to display on the header. This is a [GenericJsonComponentDataV1] component.
 * @property iconLabel The label for the icon.
 * @property iconTintColor The color to tint the icon.
 * @property icon The icon to display.
 * @property link The link of the header.
 * @property linkAction The action for the link.
 * @property rightBadge The right badge to display on the header. This is a [GenericJsonComponentDataV1] component.
 */
@JsonClass(generateAdapter = true)
data class HeaderComponentV2(
    @Json(name = "title") val title: String,
    @Json(name = "center_badge") val centerBadge: GenericJsonComponentDataV1? = null,
    @Json(name = "icon") val icon: UserInterfaceIcon? = null,
    @Json(name = "icon_label") val iconLabel: String? = null,
    @Json(name = "icon_tint_color") val iconTintColor: UserInterfaceColor? = null,
    @Json(name = "link") val link: String? = null,
    @Json(name = "link_action") val linkAction: BizActionModel? = null,
    @Json(name = "right_badge") val rightBadge: GenericJsonComponentDataV1? = null,
)
