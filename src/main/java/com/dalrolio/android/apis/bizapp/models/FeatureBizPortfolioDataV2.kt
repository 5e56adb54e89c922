/*
 * Holds a portfolio component, paid product card data of type PaidProductComponentV2 and two
 * action lists defaulting to null, each bound to its @Json key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FeatureBizPortfolioDataV2(
  @Json(name = "component_data") public val componentData: PortfolioComponent,
  @Json(name = "paid_product_card_data") public
      val paidProductCardData: PaidProductComponentV2,
  @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
  @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
