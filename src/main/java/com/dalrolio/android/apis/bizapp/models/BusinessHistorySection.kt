package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents a business history section.
 *
 * @property data Data for the business history.
 * @property presenter The presenter of the business history section.
 */
@JsonClass(generateAdapter = true)
public data class BusinessHistorySection(
    @Json(name = "data") val data: BusinessHistoryData,
    @Json(name = "presenter") val presenter: SectionPresenter
)
