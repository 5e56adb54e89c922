/*
 * Holds the V2 highlights payload: a required component and a required PaidProductComponentV2
 * card, plus two optional action lists that default to null when their keys are absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureBizHighlightsDataV2(
    @Json(name = "component_data")
    @field:Json(name = "component_data")
    val componentData: BusinessHighlightsComponent,
    
    @Json(name = "paid_product_card_data")
    @field:Json(name = "paid_product_card_data")
    val paidProductCardData: PaidProductComponentV2,
    
    @Json(name = "tapped_actions")
    @field:Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    
    @Json(name = "viewed_actions")
    @field:Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
