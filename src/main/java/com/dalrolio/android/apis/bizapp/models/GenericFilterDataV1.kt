/*
 * Describes one filter option for Moshi JSON: the required display value and value, plus optional
 * tapped and viewed action lists that default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter=true)
data class GenericFilterDataV1(@Json(name="display_value") val displayValue: GenericPropertyArgument, @Json(name="value") val value: GenericPropertyArgument, @Json(name="tapped_actions") val tappedActions: List<GenericAction>? = null, @Json(name="viewed_actions") val viewedActions: List<GenericAction>? = null)
