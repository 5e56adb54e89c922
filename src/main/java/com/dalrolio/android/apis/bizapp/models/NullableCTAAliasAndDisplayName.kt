/*
 * Pairs a PortfolioCTAAlias with its localized display name; both are required and mapped to
 * snake_case JSON keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class NullableCTAAliasAndDisplayName(
  @Json(name = "cta_alias")
  public val ctaAlias: PortfolioCTAAlias,
  @Json(name = "localized_display_name")
  public val localizedDisplayName: String,
)
