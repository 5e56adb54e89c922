package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents a marker for a group.
 *
 * @param id The id of the group
 * @param title The title of the group
 */
@JsonClass(generateAdapter = true)
data class GenericGroupMarkerDataV1(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "autoselected_actions")
    val autoselectedActions: List<GenericAction>? = null,
    @Json(name = "selected_actions")
    val selectedActions: List<GenericAction>? = null
)
