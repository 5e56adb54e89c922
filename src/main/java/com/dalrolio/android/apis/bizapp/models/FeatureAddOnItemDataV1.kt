package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * is_checkbox_checked is the only optional field and defaults to null. That default is why its
 * adapter tracks a mask and may use the synthetic constructor.
 */
@JsonClass(generateAdapter = true)
data class FeatureAddOnItemDataV1(
    @JsonName(name = "generic_property_path") val genericPropertyPath: String,
    @JsonName(name = "header") val header: GenericTipDataV4,
    @JsonName(name = "item_details") val itemDetails: GenericVerticalContainerDataV2,
    @JsonName(name = "product") val product: ProductV2,
    @JsonName(name = "show_details") val showDetails: Boolean,
    @JsonName(name = "is_checkbox_checked") val isCheckboxChecked: Boolean? = null
    
)
