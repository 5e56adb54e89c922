/*
 * Holds an ad's image and an optional snippet that defaults to null when the JSON omits it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AdCreative(
    @Json(name = "ad_image")
    @field:Json(name = "ad_image")
    val adImage: Photo,
    @Json(name = "snippet")
    @field:Json(name = "snippet")
    val snippet: Snippet? = null
)
