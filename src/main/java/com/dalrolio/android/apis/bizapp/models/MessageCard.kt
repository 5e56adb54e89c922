/*
 * A styled inbox card wrapping a message, with actions for tap and view.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Having no defaults, every field is required, so an absent name fails parsing.
 */
@JsonClass(generateAdapter = true)
data class MessageCard(
    @Json(name = "background_colors") val backgroundColors: List<UserInterfaceColor>,
    @Json(name = "message") val message: InboxItemV2,
    @Json(name = "tapped_action") val tappedAction: BizAction,
    @Json(name = "viewed_action") val viewedAction: BizAction
)
