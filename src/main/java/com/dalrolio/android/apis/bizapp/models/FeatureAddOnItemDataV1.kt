/*
 * Holds one add-on item read from JSON: five required fields plus isCheckboxChecked, which
 * defaults to null when its key is absent, each mapped to its snake_case key by @Json.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeatureAddOnItemDataV1(
    @Json(name = "generic_property_path") val genericPropertyPath: String,
    @Json(name = "header") val header: GenericTipDataV4,
    @Json(name = "item_details") val itemDetails: GenericVerticalContainerDataV2,
    @Json(name = "product") val product: ProductV2,
    @Json(name = "show_details") val showDetails: Boolean,
    @Json(name = "is_checkbox_checked") val isCheckboxChecked: Boolean? = null
    
)
