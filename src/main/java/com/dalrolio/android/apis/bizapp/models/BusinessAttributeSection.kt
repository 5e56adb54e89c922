package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The business attribute section.
 *
 * @property presenter The presenter of this section.
 */
@JsonClass(generateAdapter = true)
public data class BusinessAttributeSection(
  @Json(name = "data")
  public val `data`: BusinessAttributeData,
  @Json(name = "presenter")
  public val presenter: DisplaySectionPresenter,
)
