package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property businessId Unique business id
 * @property photos List of logo photos and types for a given business
 */
@JsonClass(generateAdapter = true)
data class LogoPhotosForBusinessItem(
    /** Unique business id */
    @Json(name = "business_id")
    val businessId: String,
    /** List of logo photos and types for a given business */
    @Json(name = "photos")
    val photos: List<LogoPhoto>
)
