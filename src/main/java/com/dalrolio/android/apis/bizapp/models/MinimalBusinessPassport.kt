package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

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
    @JsonName(name = "formatted_address")
    val formattedAddress: String,
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "photo")
    val photo: Photo? = null,
)
