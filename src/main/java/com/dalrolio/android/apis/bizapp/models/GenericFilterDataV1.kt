package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * displayValue and value are required. The action lists default to null when missing from the
 * JSON.
 */
@JsonClass(generateAdapter=true)
data class GenericFilterDataV1(@JsonName(name="display_value") val displayValue: GenericPropertyArgument, @JsonName(name="value") val value: GenericPropertyArgument, @JsonName(name="tapped_actions") val tappedActions: List<GenericAction>? = null, @JsonName(name="viewed_actions") val viewedActions: List<GenericAction>? = null)
