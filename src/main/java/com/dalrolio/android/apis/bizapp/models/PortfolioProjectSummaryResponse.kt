/*
 * Holds the five required values of a portfolio project summary, which Moshi reads from and writes
 * to JSON through a generated adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PortfolioProjectSummaryResponse(
    @Json(name = "cover_photo_id")
    val coverPhotoId: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "is_from_admin")
    val isFromAdmin: Boolean,
    @Json(name = "name")
    val name: String,
    @Json(name = "photo_count")
    val photoCount: Int,
)
