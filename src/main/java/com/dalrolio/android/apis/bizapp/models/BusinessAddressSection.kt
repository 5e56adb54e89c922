/*
 * Holds three required parts, data, placeholders and presenter. A missing part makes Moshi parsing
 * fail.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessAddressSection(
  @Json(name = "data")
  public val `data`: BusinessAddressData,
  @Json(name = "placeholders")
  public val placeholders: BusinessAddressData,
  @Json(name = "presenter")
  public val presenter: DisplaySectionPresenter,
)
