package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only image, link and title are required; the remaining five fields default to null when their
 * keys are absent.
 */
@JsonClass(generateAdapter = true)
data class TwoTierButton(
    /** The icon of the button in the case of two-tier button UI */
    @Json(name = "image")
    val image: UserInterfaceIcon,

    /** What action will be taken by the client if the button is tapped */
    @Json(name = "link")
    val link: String,

    /** The title of the button */
    @Json(name = "title")
    val title: String,

    /** Color of the background */
    @Json(name = "background_color")
    val backgroundColor: UserInterfaceColor? = null,

    /** The icon of the button */
    @Json(name = "icon")
    val icon: UserInterfaceIcon? = null,

    /** The color of the icon to be tinted */
    @Json(name = "icon_tint_color")
    val iconTintColor: UserInterfaceColor? = null,

    /** Representing a standardized action taken by a user in specific part of the app */
    @Json(name = "link_action")
    val linkAction: BizActionModel? = null,

    /** Representing a standardized action taken by a user in specific part of the app */
    @Json(name = "viewed_action")
    val viewedAction: BizActionModel? = null
)
