package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents a business history section.
 *
 * @property data Data for the business history.
 * @property presenter The presenter of the business history section.
 */
@JsonClass(generateAdapter = true)
public data class BusinessHistorySection(
    @JsonName(name = "data") val data: BusinessHistoryData,
    @JsonName(name = "presenter") val presenter: SectionPresenter
)
