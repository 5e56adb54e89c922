/*
 * Carries a user's counts, names and location as required members. It also holds a phone number
 * and a profile photo id, which may be absent or null and are read through the XNullable adapter.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.apis.bizapp.tools.XNullable

/**
 * Each parameter without a default must appear in the JSON; only phone_number and
 * user_profile_photo_id may be left out.
 */
@JsonClass(generateAdapter = true)
public data class NullableBasicUserInfo(
    @Json(name = "elite_years")
    public val eliteYears: List<Int>,
    @Json(name = "friend_count")
    public val friendCount: Int,
    @Json(name = "id")
    public val id: String,
    @Json(name = "photo_count")
    public val photoCount: Int,
    @Json(name = "review_count")
    public val reviewCount: Int,
    @Json(name = "short_location")
    public val shortLocation: String,
    @Json(name = "short_name")
    public val shortName: String,
    @Json(name = "video_count")
    public val videoCount: Int,
    @XNullable
    @Json(name = "phone_number")
    public val phoneNumber: String? = null,
    @XNullable
    @Json(name = "user_profile_photo_id")
    public val userProfilePhotoId: String? = null,
)
