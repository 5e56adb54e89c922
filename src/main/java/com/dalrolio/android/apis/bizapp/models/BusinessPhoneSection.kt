/*
 * Groups a phone section's data, a second BusinessPhoneData under "placeholders", and its
 * presenter. All three are required and non-null, and their JSON keys match the property names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessPhoneSection(
    @Json(name = "data")
    @field:Json(name = "data")
    val `data`: BusinessPhoneData,
    @Json(name = "placeholders")
    @field:Json(name = "placeholders")
    val placeholders: BusinessPhoneData,
    @Json(name = "presenter")
    @field:Json(name = "presenter")
    val presenter: SectionPresenter,
)
