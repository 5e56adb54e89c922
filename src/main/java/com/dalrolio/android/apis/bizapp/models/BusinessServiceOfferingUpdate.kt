/*
 * Holds one change: an offering id and its new is_offered value, both required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessServiceOfferingUpdate(@Json(name = "id") val id: String,
    @Json(name = "is_offered") val isOffered: Boolean)
