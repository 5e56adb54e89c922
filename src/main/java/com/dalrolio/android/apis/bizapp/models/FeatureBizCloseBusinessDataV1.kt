/*
 * Holds a feature payload with a required ButtonComponent and three optional fields that default
 * to null, read and written by FeatureBizCloseBusinessDataV1JsonAdapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizCloseBusinessDataV1(
    @Json(name = "component_data") public val componentData: ButtonComponent,
    @Json(name = "business_closure_section") public val businessClosureSection:
            BusinessClosureSection? = null,
    @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
