package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The business attribute section.
 *
 * @property presenter The presenter of this section.
 */
@JsonClass(generateAdapter = true)
public data class BusinessAttributeSection(
  @JsonName(name = "data")
  public val `data`: BusinessAttributeData,
  @JsonName(name = "presenter")
  public val presenter: DisplaySectionPresenter,
)
