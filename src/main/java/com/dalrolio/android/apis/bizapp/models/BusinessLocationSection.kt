package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required, with no defaults.
 */
@JsonClass(generateAdapter = true)
data class BusinessLocationSection (
  @JsonName(name = "data") val data: BusinessLocationData,
  @JsonName(name = "presenter") val presenter: SectionPresenter
)
