package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The list fields default to null, so an absent key and an explicit null are equal. The two
 * component fields are required.
 */
@e(generateAdapter = true)
public data class FeatureBizPortfolioDataV2(
  @c(name = "component_data") public val componentData: PortfolioComponent,
  @c(name = "paid_product_card_data") public
      val paidProductCardData: PaidProductComponentV2,
  @c(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
  @c(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
