package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
