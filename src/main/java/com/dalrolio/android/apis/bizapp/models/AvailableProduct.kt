/*
 * Holds one product entry read from JSON, with @Json mapping snake_case keys to properties; only
 * the two search-result fields may be absent, and they then default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AvailableProduct(
  @Json(name = "descriptions")
  public val descriptions: List<String>,
  @Json(name = "preview_asset")
  public val previewAsset: String,
  @Json(name = "prices")
  public val prices: List<Price>,
  @Json(name = "product_name")
  public val productName: String,
  @Json(name = "product_type")
  public val productType: String,
  @Json(name = "search_result_asset")
  public val searchResultAsset: String? = null,
  @Json(name = "search_result_string")
  public val searchResultString: String? = null,
)
