package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The current status of review solicitation. Can be warning or penalty.
 *
 * @param description A human-readable description of the status
 */
@JsonClass(generateAdapter = true)

data class BusinessReviewSolicitationStatus(

    @JsonName(name = "description")
    val description: kotlin.String,

    @JsonName(name = "status")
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
        @JsonName(name = "WARNING")
        WARNING("WARNING"),
        /**
         * The trailing semicolon ends the constant list before the class body.
         */
        @JsonName(name = "PENALTY")
        PENALTY("PENALTY");
    }
}
