package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e
import com.dalrolio.android.apis.bizapp.tools.XNullable

/**
 * Every field is required except phoneNumber and userProfilePhotoId, which default to null when
 * absent or null.
 */
@e(generateAdapter = true)
public data class NullableBasicUserInfo(
    @c(name = "elite_years")
    public val eliteYears: List<Int>,
    @c(name = "friend_count")
    public val friendCount: Int,
    @c(name = "id")
    public val id: String,
    @c(name = "photo_count")
    public val photoCount: Int,
    @c(name = "review_count")
    public val reviewCount: Int,
    @c(name = "short_location")
    public val shortLocation: String,
    @c(name = "short_name")
    public val shortName: String,
    @c(name = "video_count")
    public val videoCount: Int,
    @XNullable
    @c(name = "phone_number")
    public val phoneNumber: String? = null,
    @XNullable
    @c(name = "user_profile_photo_id")
    public val userProfilePhotoId: String? = null,
)
