package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both properties are required, with no defaults.
 */
@JsonClass(generateAdapter = true)
data class BusinessLocationSection (
  @JsonName(name = "data") val data: BusinessLocationData,
  @JsonName(name = "presenter") val presenter: SectionPresenter
)
