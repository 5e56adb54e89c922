package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only the last three fields may be missing from JSON; id, isFromBizUser, text and timeCreated are
 * required, and timeCreated is read as an Int.
 */
@JsonClass(generateAdapter = true)
data class Message(
    @JsonName(name = "id") val id: String,
    @JsonName(name = "is_from_biz_user") val isFromBizUser: Boolean,
    @JsonName(name = "text")  val text: String,
    @JsonName(name = "time_created")  val timeCreated: Int,
    @JsonName(name = "attachments") val attachments: Attachments? = null,
    @JsonName(name = "biz_user") val bizUser: BizUser? = null,
    @JsonName(name = "biz_user_id") val bizUserId: String? = null
)
