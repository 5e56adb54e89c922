package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property hasApprovedPhoto boolean to indicate if the user has an approved photo
 * @property id user ID
 * @property name display name for the user
 * @property role user role
 * @property type user type
 * @property unreadMessageCount The number of messages which are unread from this user
 */
@JsonClass(generateAdapter = true)
data class BizUser(
    @JsonName(name = "has_approved_photo")
    val hasApprovedPhoto: Boolean,

    @JsonName(name = "id")
    val id: String,

    @JsonName(name = "name")
    val name: String,

    @JsonName(name = "photo")
    val photo: Photo,

    @JsonName(name = "role")
    val role: String,

    @JsonName(name = "type")
    val type: Int? = null,

    @JsonName(name = "unread_message_count")
    val unreadMessageCount: Int? = null
)
