/*
 * Carries the gauge and needle as GenericIllustrationDataV2 values, the needle's angle as an Int
 * and a two-value state, each under its snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
* A gauge illustration with a needle whose angle indicates a level.
*/

@JsonClass(generateAdapter = true)
data class FeatureASEDataV1 (

    @Json(name = "gauge")
    val gauge: GenericIllustrationDataV2,

    @Json(name = "indicator_angle")
    val indicatorAngle: Int,

    @Json(name = "needle")
    val needle: GenericIllustrationDataV2,

    @Json(name = "state")
    val state: FeatureASEDataV1.StateEnum

) {

    /**
    * Values: ideal,limited
    */
    @JsonClass(generateAdapter = false)
    enum class StateEnum(val value: kotlin.String){

        @Json(name = "ideal")
        IDEAL("ideal"),

        @Json(name = "limited")
        LIMITED("limited");
    }

}
