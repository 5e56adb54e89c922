package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Horizontal Container data
 * @param components Child components of type GenericComponent
 */
@JsonClass(generateAdapter = true)
data class GenericHorizontalContainerDataV1(
    @JsonName(name = "components") val components: List<GenericComponent>,
    @JsonName(name = "layout_mode") val layoutMode: LayoutModeEnum,
    @JsonName(name = "display_condition") val displayCondition: GenericPropertyArgument? = null,
    @JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
)
{

    /**
     *  Child component layout mode
     * Values: SCALE,WRAP
     */
    @JsonClass(generateAdapter = false)
    enum class LayoutModeEnum(val value: String){
        /**
         * The JSON names are case-sensitive, so a lowercase "scale" from the server would not
         * match either constant.
         */
        @JsonName(name = "SCALE") SCALE("SCALE"),
        @JsonName(name = "WRAP") WRAP("WRAP");
    }

}
