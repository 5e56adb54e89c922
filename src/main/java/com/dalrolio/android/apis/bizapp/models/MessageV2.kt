/*
 * Declares the Moshi-serialized message model: six required properties read from snake_case JSON
 * keys, plus an optional sduiContent that defaults to null. It also holds the UserTypeEnum, whose
 * constants each carry their JSON string as value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** A message. */
@JsonClass(generateAdapter = true)
data class MessageV2(
    @Json(name = "id")
    val id: String,
    @Json(name = "message_content")
    val messageContent: MessageContent,
    @Json(name = "message_type")
    val messageType: MessageTypeEnum,
    @Json(name = "time_created")
    val timeCreated: Int,
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "user_type")
    val userType: UserTypeEnum,
    @Json(name = "sdui_content")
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
        @Json(name = "CONSUMER")
        CONSUMER("CONSUMER"),

        @Json(name = "BIZ")
        BIZ("BIZ"),
    }
}
