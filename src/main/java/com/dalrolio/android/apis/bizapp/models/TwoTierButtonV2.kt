package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A button with an image, a title and the link it opens.
 */
@JsonClass(generateAdapter = true)
data class TwoTierButtonV2(
    @Json(name = "image")
    val image: UserInterfaceIcon,
    @Json(name = "link")
    val link: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "background_color")
    val backgroundColor: UserInterfaceColor? = null,
    @Json(name = "icon")
    val icon: UserInterfaceIcon? = null,
    @Json(name = "icon_tint_color")
    val iconTintColor: UserInterfaceColor? = null,
    @Json(name = "link_action")
    val linkAction: BizActionModel? = null,
    @Json(name = "viewed_action")
    val viewedAction: BizActionModel? = null,
)
