/*
 * A single chat message as parsed from JSON, with optional attachments and business-user details.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The first four fields are required; the last three default to null and may be absent from the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "id") val id: String,
    @Json(name = "is_from_biz_user") val isFromBizUser: Boolean,
    @Json(name = "text")  val text: String,
    @Json(name = "time_created")  val timeCreated: Int,
    @Json(name = "attachments") val attachments: Attachments? = null,
    @Json(name = "biz_user") val bizUser: BizUser? = null,
    @Json(name = "biz_user_id") val bizUserId: String? = null
)
