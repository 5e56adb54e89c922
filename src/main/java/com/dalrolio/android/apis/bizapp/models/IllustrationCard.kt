package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * icon and text are required; the action fields may be absent and then stay null.
 */
@JsonClass(generateAdapter = true)
data class IllustrationCard(

    @JsonName(name = "icon") @field:JsonName(name = "icon")
    val icon: UserInterfaceIcon,

    @JsonName(name = "text") @field:JsonName(name = "text")
    val text: String,

    @JsonName(name = "action_text") @field:JsonName(name = "action_text")
    val actionText: String? = null,

    @JsonName(name = "action_url") @field:JsonName(name = "action_url")
    val actionUrl: String? = null,

    @JsonName(name = "tapped_action") @field:JsonName(name = "tapped_action")
    val tappedAction: BizAction? = null,

    @JsonName(name = "viewed_action") @field:JsonName(name = "viewed_action")
    val viewedAction: BizAction? = null
)
