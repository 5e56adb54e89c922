/*
 * Holds an id, a trigger position and two optional lists of GenericAction. The JSON key for each
 * property comes from its @Json name. Both lists default to null when absent, and each enum
 * constant's value repeats its JSON name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericActionsTriggerDataV1(
    @Json(name = "id")
    val id: String, 

    @Json(name = "trigger_position")
    val triggerPosition: TriggerPositionEnum, 

    @Json(name = "scrolled_above_trigger_actions")
    val scrolledAboveTriggerActions: List<GenericAction>? = null, 

    @Json(name = "scrolled_below_trigger_actions")
    val scrolledBelowTriggerActions: List<GenericAction>? = null
) {
    @JsonClass(generateAdapter = false)
    enum class TriggerPositionEnum(val value: String) {
        @Json(name = "top_of_screen")
        TOP_OF_SCREEN("top_of_screen"),

        @Json(name = "bottom_of_screen")
        BOTTOM_OF_SCREEN("bottom_of_screen")
    }
}
