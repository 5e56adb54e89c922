/*
 * Holds one update request: three required maps of attribute choices plus optional groupings and
 * text fields.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CbicUpdate(
    @Json(name = "attributes_bool_choice")
    val attributesBoolChoice: Map<String, BoolAttributeChoice>,
    @Json(name = "attributes_multi_choice")
    val attributesMultiChoice: Map<String, MultiAttributeChoice>,
    @Json(name = "attributes_single_choice")
    val attributesSingleChoice: Map<String, SingleAttributeChoice>,
    @Json(name = "attribute_groupings")
    val attributeGroupings: List<AttributeGroup>? = null,
    @Json(name = "textfields")
    val textfields: Map<String, String>? = null
)
