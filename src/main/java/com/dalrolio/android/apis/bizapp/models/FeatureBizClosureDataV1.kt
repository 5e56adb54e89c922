/*
 * Holds a feature payload with a required BusinessClosureSection and optional action lists that
 * default to null, read and written by FeatureBizClosureDataV1JsonAdapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizClosureDataV1(
    @Json(name = "component_data") public val componentData: BusinessClosureSection,
    @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
