package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Both list fields default to null, so a missing key and an explicit null give the same result.
 * componentData and paidProductCardData have no default and must be present.
 */
@e(generateAdapter = true)
public data class FeatureBizPortfolioDataV1(
  @c(name = "component_data") public val componentData: PortfolioComponent,
  @c(name = "paid_product_card_data") public val paidProductCardData: PaidProductComponent,
  @c(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
  @c(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
