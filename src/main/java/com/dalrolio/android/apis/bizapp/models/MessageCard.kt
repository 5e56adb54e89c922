package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
