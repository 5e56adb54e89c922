/*
 * Models a tab as a required title and component list, plus optional selected actions and subtitle
 * that default to null when absent from JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericTabDataV1(
    @Json(name = "components") val components: List<GenericComponent>,
    @Json(name = "title") val title: String,
    @Json(name = "selected_actions") val selectedActions: List<GenericAction>? = null,
    @Json(name = "subtitle") val subtitle: GenericPropertyArgument? = null,
)
