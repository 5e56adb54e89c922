/*
 * Holds a highlights feature's data: a required BusinessHighlightsComponent and
 * PaidProductComponent, neither with a default, plus tapped and viewed action lists that default
 * to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizHighlightsDataV1(
        @Json(name = "component_data") val componentData: BusinessHighlightsComponent,
        @Json(name = "paid_product_card_data") val paidProductCardData: PaidProductComponent,
        @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
