package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both component fields are required; a JSON object missing either fails to parse. The two action
 * lists may be absent or null and default to null.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizCallToActionDataV1(
    @param:JsonName(name = "component_data") @field:JsonName(name = "component_data") val componentData: CallToActionComponent,
    @param:JsonName(name = "paid_product_card_data") @field:JsonName(name = "paid_product_card_data") val paidProductCardData: PaidProductComponent,
    @param:JsonName(name = "tapped_actions") @field:JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @param:JsonName(name = "viewed_actions") @field:JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
