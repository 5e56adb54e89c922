/*
 * Pairs a BusinessBioDataWithPhoto under the key data with a SectionPresenter under presenter;
 * both are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessBioSection(
  @Json(name = "data")
  public val `data`: BusinessBioDataWithPhoto,
  @Json(name = "presenter")
  public val presenter: SectionPresenter,
)
