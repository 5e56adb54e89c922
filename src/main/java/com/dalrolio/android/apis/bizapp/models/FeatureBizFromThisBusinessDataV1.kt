/*
 * Holds a feature payload with a required FromThisBusinessComponent and optional action lists that
 * default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class FeatureBizFromThisBusinessDataV1(
    @Json(name = "component_data") public val componentData: FromThisBusinessComponent,
    @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
