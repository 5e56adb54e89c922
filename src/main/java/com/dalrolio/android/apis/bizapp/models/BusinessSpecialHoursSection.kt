/*
 * Groups special-hours data with its SectionPresenter. Both are required, while the holidays list
 * is optional and defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessSpecialHoursSection(
    @Json(name = "data")
    val data: BusinessSpecialHoursData,

    @Json(name = "presenter")
    val presenter: SectionPresenter,

    @Json(name = "holidays")
    val holidays: List<BusinessHoliday>? = null
)
