/*
 * Holds a portfolio component, paid product card data and two action lists defaulting to null,
 * each bound to the JSON key in its @Json annotation.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FeatureBizPortfolioDataV1(
  @Json(name = "component_data") public val componentData: PortfolioComponent,
  @Json(name = "paid_product_card_data") public val paidProductCardData: PaidProductComponent,
  @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
  @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
