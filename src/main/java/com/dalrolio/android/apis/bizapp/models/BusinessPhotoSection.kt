/*
 * Pairs a required BusinessPhotoData with a SectionPresenter; both keys must be present in the
 * JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessPhotoSection(
  @Json(name = "data")
  public val `data`: BusinessPhotoData,
  @Json(name = "presenter")
  public val presenter: SectionPresenter,
)
