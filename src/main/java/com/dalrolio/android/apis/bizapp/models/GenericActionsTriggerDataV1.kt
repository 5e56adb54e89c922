package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both action lists default to null, so a payload may omit either one.
 */
@JsonClass(generateAdapter = true)
data class GenericActionsTriggerDataV1(
    @JsonName(name = "id")
    val id: String, 

    @JsonName(name = "trigger_position")
    val triggerPosition: TriggerPositionEnum, 

    @JsonName(name = "scrolled_above_trigger_actions")
    val scrolledAboveTriggerActions: List<GenericAction>? = null, 

    @JsonName(name = "scrolled_below_trigger_actions")
    val scrolledBelowTriggerActions: List<GenericAction>? = null
) {
    /**
     * Each constant's JSON name equals its value string, so the two must be changed together.
     */
    @JsonClass(generateAdapter = false)
    enum class TriggerPositionEnum(val value: String) {
        @JsonName(name = "top_of_screen")
        TOP_OF_SCREEN("top_of_screen"),

        @JsonName(name = "bottom_of_screen")
        BOTTOM_OF_SCREEN("bottom_of_screen")
    }
}
