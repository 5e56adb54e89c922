package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both parts are required; a section with no data or no presenter fails to parse.
 */
@JsonClass(generateAdapter = true)
public data class BusinessBioSection(
  @JsonName(name = "data")
  public val `data`: BusinessBioDataWithPhoto,
  @JsonName(name = "presenter")
  public val presenter: SectionPresenter,
)
