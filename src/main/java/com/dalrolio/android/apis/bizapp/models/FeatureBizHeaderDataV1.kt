/*
 * Holds a header feature's data: a required BizInfoHeaderComponent plus tapped and viewed action
 * lists that default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizHeaderDataV1(
        @Json(name = "component_data") val componentData: BizInfoHeaderComponent,
        @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
        @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
