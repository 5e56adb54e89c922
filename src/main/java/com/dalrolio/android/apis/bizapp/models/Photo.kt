package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only urlPrefix is required. The other fields default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class Photo(
    /** Prefix of the photo URL. */
    @Json(name = "url_prefix")
    val urlPrefix: String,
    /** Caption of the photo. */
    @Json(name = "caption")
    val caption: String? = null,
    /** Creation time of the photo. */
    @Json(name = "time_created")
    val timeCreated: Int? = null,
    /** Suffix of the photo URL. */
    @Json(name = "url_suffix")
    val urlSuffix: String? = null
)
