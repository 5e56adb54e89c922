package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The current status of review solicitation. Can be warning or penalty.
 *
 * @param description A human-readable description of the status
 */
@JsonClass(generateAdapter = true)

data class BusinessReviewSolicitationStatus(

    @Json(name = "description")
    val description: kotlin.String,

    @Json(name = "status")
    val status: BusinessReviewSolicitationStatus.StatusEnum
) {

    /**
     * Values: WARNING,PENALTY
     */
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: kotlin.String) {
        /**
         * Only WARNING and PENALTY are mapped; any other status string fails when read.
         */
        @Json(name = "WARNING")
        WARNING("WARNING"),
        /**
         * The trailing semicolon ends the constant list before the class body.
         */
        @Json(name = "PENALTY")
        PENALTY("PENALTY");
    }
}
