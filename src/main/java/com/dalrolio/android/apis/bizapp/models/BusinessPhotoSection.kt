package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required and have no defaults.
 */
@JsonClass(generateAdapter = true)
public data class BusinessPhotoSection(
  @JsonName(name = "data")
  public val `data`: BusinessPhotoData,
  @JsonName(name = "presenter")
  public val presenter: SectionPresenter,
)
