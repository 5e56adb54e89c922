/*
 * Models the second version of the call-to-action payload, differing from V1 only in typing the
 * paid product card as PaidProductComponentV2.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Both action lists default to null, so their keys are optional.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizCallToActionDataV2(
    @param:Json(name = "component_data") @field:Json(name = "component_data") val componentData: CallToActionComponent,
    @param:Json(name = "paid_product_card_data") @field:Json(name = "paid_product_card_data") val paidProductCardData: PaidProductComponentV2,
    @param:Json(name = "tapped_actions") @field:Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @param:Json(name = "viewed_actions") @field:Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
