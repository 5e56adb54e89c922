package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Matches V1 except paid_product_card_data holds a PaidProductComponentV2; both components are
 * required, and the action lists default to null.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizCallToActionDataV2(
    @param:JsonName(name = "component_data") @field:JsonName(name = "component_data") val componentData: CallToActionComponent,
    @param:JsonName(name = "paid_product_card_data") @field:JsonName(name = "paid_product_card_data") val paidProductCardData: PaidProductComponentV2,
    @param:JsonName(name = "tapped_actions") @field:JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @param:JsonName(name = "viewed_actions") @field:JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
