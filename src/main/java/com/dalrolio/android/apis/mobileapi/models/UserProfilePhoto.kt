package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The photo shown on a user's profile.
 */
@JsonClass(generateAdapter = true)
data class UserProfilePhoto(
    @Json(name = "url_prefix")
    val urlPrefix: String,
    @Json(name = "caption")
    val caption: String? = null,
    @Json(name = "time_created")
    val timeCreated: Int? = null,
    @Json(name = "url_suffix")
    val urlSuffix: String? = null,
)
