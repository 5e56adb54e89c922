package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Business information that is minimal.
 *
 * @property formattedAddress Formatted business address
 * @property id Business ID
 * @property name Business name
 * @property photo Photo of the business
 */
@JsonClass(generateAdapter = true)
data class MinimalBusinessPassport(
    @Json(name = "formatted_address")
    val formattedAddress: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "photo")
    val photo: Photo? = null,
)
