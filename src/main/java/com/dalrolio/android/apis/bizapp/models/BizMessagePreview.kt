package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A preview of a business message.
 *
 * @param isRead (required) Whether the last message has been read.
 * @param lastSender (required) Information about the user that sent the last message.
 * @param messageId (required) The message ID.
 * @param messageTime (required) The time of the last message.
 */
@JsonClass(generateAdapter = true)
public data class BizMessagePreview(
    @Json(name = "is_read")
    public val isRead: Boolean,
    @Json(name = "last_sender")
    public val lastSender: MinimalUser,
    @Json(name = "message_id")
    public val messageId: String,
    @Json(name = "message_time")
    public val messageTime: Int
)
