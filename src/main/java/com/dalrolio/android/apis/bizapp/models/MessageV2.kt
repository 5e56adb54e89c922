package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/** A message. */
@JsonClass(generateAdapter = true)
data class MessageV2(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "message_content")
    val messageContent: MessageContent,
    @JsonName(name = "message_type")
    val messageType: MessageTypeEnum,
    @JsonName(name = "time_created")
    val timeCreated: Int,
    @JsonName(name = "user_id")
    val userId: String,
    @JsonName(name = "user_type")
    val userType: UserTypeEnum,
    @JsonName(name = "sdui_content")
    @XNullable
    val sduiContent: MessageSDUIContent? = null,
) {
    /**
     * The type of user (CONSUMER or BIZ)
     *
     * Values:
     * - `CONSUMER` - CONSUMER
     * - `BIZ` - BIZ
     */
    @JsonClass(generateAdapter = false)
    enum class UserTypeEnum(val value: String) {
        /**
         * The JSON name and the value string are kept identical, so writing a constant and reading
         * it back gives the same constant.
         */
        @JsonName(name = "CONSUMER")
        CONSUMER("CONSUMER"),

        /**
         * Any other user_type string is not one of these names, so it is left to the enum adapter
         * to reject or map.
         */
        @JsonName(name = "BIZ")
        BIZ("BIZ"),
    }
}
