/*
 * Describes one product offer. Monthly price, name, description lines and type are required, while
 * plan id, original price and tag default to null when absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductV2(
  @Json(name = "monthly_price") val monthlyPrice: Money,
  @Json(name = "name") val name: String,
  @Json(name = "product_description") val productDescription: List<String>,
  @Json(name = "product_type") val productType: ProductType,
  @Json(name = "market_fit_plan_id") val marketFitPlanId: Int? = null,
  @Json(name = "original_price") val originalPrice: Money? = null,
  @Json(name = "tag") val tag: String? = null,
)
