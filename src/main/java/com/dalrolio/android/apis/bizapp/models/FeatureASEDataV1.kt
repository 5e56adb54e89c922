package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
* A gauge illustration with a needle whose angle indicates a level.
*/

@JsonClass(generateAdapter = true)
data class FeatureASEDataV1 (

    @JsonName(name = "gauge")
    val gauge: GenericIllustrationDataV2,

    @JsonName(name = "indicator_angle")
    val indicatorAngle: Int,

    @JsonName(name = "needle")
    val needle: GenericIllustrationDataV2,

    @JsonName(name = "state")
    val state: FeatureASEDataV1.StateEnum

) {

    /**
    * Values: ideal,limited
    */
    @JsonClass(generateAdapter = false)
    enum class StateEnum(val value: kotlin.String){

        @JsonName(name = "ideal")
        IDEAL("ideal"),

        @JsonName(name = "limited")
        LIMITED("limited");
    }

}
