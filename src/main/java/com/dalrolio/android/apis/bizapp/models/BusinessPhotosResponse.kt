/*
 * Pairs a BusinessPhoto list with an Int total, read from the JSON keys "photos" and "total".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPhotosResponse(
    @Json(name = "photos")
    public val photos: List<BusinessPhoto>,
    @Json(name = "total")
    public val total: Int,
)
