/*
 * Holds a header feature's data in its second form: a required BizInfoHeaderComponentV2, plus an
 * optional BusinessNameSection and tapped and viewed action lists, each defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizHeaderDataV2(
        @Json(name = "component_data") val componentData: BizInfoHeaderComponentV2,
        @Json(name = "business_name_section") val businessNameSection: BusinessNameSection? = null,
        @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
