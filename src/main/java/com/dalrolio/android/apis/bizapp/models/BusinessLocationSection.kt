/*
 * Pairs a business location's data with the presenter that shows it; both are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessLocationSection (
  @Json(name = "data") val data: BusinessLocationData,
  @Json(name = "presenter") val presenter: SectionPresenter
)
