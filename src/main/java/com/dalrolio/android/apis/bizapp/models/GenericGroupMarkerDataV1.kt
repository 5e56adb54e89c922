package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents a marker for a group.
 *
 * @param id The id of the group
 * @param title The title of the group
 */
@JsonClass(generateAdapter = true)
data class GenericGroupMarkerDataV1(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "autoselected_actions")
    val autoselectedActions: List<GenericAction>? = null,
    @JsonName(name = "selected_actions")
    val selectedActions: List<GenericAction>? = null
)
