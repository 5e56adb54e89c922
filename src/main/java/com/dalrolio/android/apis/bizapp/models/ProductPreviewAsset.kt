/*
 * Holds one product type's preview assets. Only product_type is required, and both asset strings
 * default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPreviewAsset(
  @Json(name = "product_type") val productType: String,
  @Json(name = "on_select_asset") val onSelectAsset: String? = null,
  @Json(name = "on_unselect_asset") val onUnselectAsset: String? = null,
)
