package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    @Json(name = "has_approved_photo")
    val hasApprovedPhoto: Boolean,

    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "photo")
    val photo: Photo,

    @Json(name = "role")
    val role: String,

    @Json(name = "type")
    val type: Int? = null,

    @Json(name = "unread_message_count")
    val unreadMessageCount: Int? = null
)
