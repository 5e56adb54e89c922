package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both componentData and paidProductCardData are required with no defaults; only the action lists
 * may be omitted and then become null.
 */
@JsonClass(generateAdapter = true)
public data class FeatureBizHighlightsDataV1(
        @JsonName(name = "component_data") val componentData: BusinessHighlightsComponent,
        @JsonName(name = "paid_product_card_data") val paidProductCardData: PaidProductComponent,
        @JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
