package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, so an absent key fails deserialization.
 */
@JsonClass(generateAdapter = true)
data class PhotoAttachment(
    /** Id of the photo. */
    @Json(name = "id")
    val id: String,
    /** URL of the photo. */
    @Json(name = "url")
    val url: String
)
