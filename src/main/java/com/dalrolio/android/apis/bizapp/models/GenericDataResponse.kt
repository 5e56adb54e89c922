package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
* A generic data response with maps to look up actions, components and property arguments by id.
* @constructor Create a new generic data response.
* @param idToActionMap Map used to lookup actions by id.
* @param idToComponentMap Map used to lookup components by id.
* @param idToPropertyArgumentMap Map used to lookup property arguments by id.
* @param json Optional JSON string of this data response.
*/
@JsonClass(generateAdapter = true)
public data class GenericDataResponse(
        /** Map used to lookup actions by id. */
        @Json(name = "id_to_action_map")
        val idToActionMap: Map<String, GenericActionData>,

        /** Map used to lookup components by id. */
        @Json(name = "id_to_component_map")
        val idToComponentMap: Map<String, GenericComponentData>,

        /** Map used to lookup property arguments by id. */
        @Json(name = "id_to_property_argument_map")
        val idToPropertyArgumentMap: Map<String, GenericPropertyArgumentData>,

        /** Optional JSON string of this data response. */
        @Json(name = "json")
        val `json`: String? = null,
)
