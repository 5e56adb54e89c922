package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * holidays defaults to null and may be absent from the JSON; data and presenter are required.
 */
@JsonClass(generateAdapter = true)
data class BusinessSpecialHoursSection(
    @JsonName(name = "data")
    val data: BusinessSpecialHoursData,

    @JsonName(name = "presenter")
    val presenter: SectionPresenter,

    @JsonName(name = "holidays")
    val holidays: List<BusinessHoliday>? = null
)
