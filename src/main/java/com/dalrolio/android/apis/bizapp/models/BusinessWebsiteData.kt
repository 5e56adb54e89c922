/*
 * Model for a JSON object holding one required url string.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessWebsiteData(
    @Json(name = "url") val url: String,
)
