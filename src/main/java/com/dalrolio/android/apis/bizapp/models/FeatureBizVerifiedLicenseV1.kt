package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Model for the verified license biz feature component.
 * @param componentData Provides metadata associated with the component.
 * @param paidProductCardData Provides data for the paid product card of the component.
 * @param tappedActions Provides the list of actions to be performed on tapping the component view.
 * @param viewedActions Provides the list of actions to be performed on viewing the component view.
 */
@JsonClass(generateAdapter = true)
data class FeatureBizVerifiedLicenseV1(
    @field:Json(name = "component_data")
    val componentData: GenericPaidProductContentComponent,
    @field:Json(name = "paid_product_card_data")
    val paidProductCardData: PaidProductComponent,
    @field:Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    @field:Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null,
)
