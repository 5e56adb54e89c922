package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * data and placeholders share the type BusinessPhoneData, so placeholders must also carry a
 * non-null phone_number.
 */
@JsonClass(generateAdapter = true)
data class BusinessPhoneSection(
    @JsonName(name = "data")
    @field:JsonName(name = "data")
    val `data`: BusinessPhoneData,
    @JsonName(name = "placeholders")
    @field:JsonName(name = "placeholders")
    val placeholders: BusinessPhoneData,
    @JsonName(name = "presenter")
    @field:JsonName(name = "presenter")
    val presenter: SectionPresenter,
)
