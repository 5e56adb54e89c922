/*
 * Wraps one required specialties string under the JSON key specialties.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessSpecialtiesData(
    @Json(name = "specialties")
    val specialties: String
)
