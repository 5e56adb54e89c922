package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The basic public facts about a user.
 */
@JsonClass(generateAdapter = true)
data class BasicUserInfo(
    @Json(name = "elite_years")
    val eliteYears: List<Int>,
    @Json(name = "friend_count")
    val friendCount: Int,
    @Json(name = "id")
    val id: String,
    @Json(name = "photo_count")
    val photoCount: Int,
    @Json(name = "review_count")
    val reviewCount: Int,
    @Json(name = "short_location")
    val shortLocation: String,
    @Json(name = "short_name")
    val shortName: String,
    @Json(name = "video_count")
    val videoCount: Int,
    @Json(name = "phone_number")
    val phoneNumber: String? = null,
    @Json(name = "user_profile_photo_id")
    val userProfilePhotoId: String? = null,
)
