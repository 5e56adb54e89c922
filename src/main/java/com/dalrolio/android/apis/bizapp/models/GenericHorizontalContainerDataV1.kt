package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Horizontal Container data
 * @param components Child components of type GenericComponent
 */
@JsonClass(generateAdapter = true)
data class GenericHorizontalContainerDataV1(
    @Json(name = "components") val components: List<GenericComponent>,
    @Json(name = "layout_mode") val layoutMode: LayoutModeEnum,
    @Json(name = "display_condition") val displayCondition: GenericPropertyArgument? = null,
    @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null,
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
        @Json(name = "SCALE") SCALE("SCALE"),
        @Json(name = "WRAP") WRAP("WRAP");
    }

}
