package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Same shape as V1, except the card is PaidProductComponentV2. Both fields without defaults must
 * be present in the JSON.
 */
@e(generateAdapter = true)
data class FeatureBizHighlightsDataV2(
    @c(name = "component_data")
    @field:c(name = "component_data")
    val componentData: BusinessHighlightsComponent,
    
    @c(name = "paid_product_card_data")
    @field:c(name = "paid_product_card_data")
    val paidProductCardData: PaidProductComponentV2,
    
    @c(name = "tapped_actions")
    @field:c(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    
    @c(name = "viewed_actions")
    @field:c(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
