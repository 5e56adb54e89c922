package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All four fields are required, with no defaults or nullable fields, so any missing key fails
 * parsing of the whole card.
 */
@JsonClass(generateAdapter = true)
data class MessageCard(
    @JsonName(name = "background_colors") val backgroundColors: List<UserInterfaceColor>,
    @JsonName(name = "message") val message: InboxItemV2,
    @JsonName(name = "tapped_action") val tappedAction: BizAction,
    @JsonName(name = "viewed_action") val viewedAction: BizAction
)
