/*
 * Models a call-to-action feature payload as JSON: two required components and two optional lists
 * of GenericAction, mapped to snake_case keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The null defaults let the action lists be left out of the JSON entirely.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizCallToActionDataV1(
    @param:Json(name = "component_data") @field:Json(name = "component_data") val componentData: CallToActionComponent,
    @param:Json(name = "paid_product_card_data") @field:Json(name = "paid_product_card_data") val paidProductCardData: PaidProductComponent,
    @param:Json(name = "tapped_actions") @field:Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @param:Json(name = "viewed_actions") @field:Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
