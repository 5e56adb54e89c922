/*
 * Models a business-categories feature payload as JSON: a required categories section plus
 * optional tapped and viewed action lists that default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeatureBizCategoriesDataV1(
    @param:Json(name = "component_data") @field:Json(name = "component_data") val componentData: BusinessCategoriesSection,
    @param:Json(name = "tapped_actions") @field:Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
    @param:Json(name = "viewed_actions") @field:Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
