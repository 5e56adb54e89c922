package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Responsiveness data of a business.
 *
 * @param id Unique id of the business
 * @param responseRateQuality Response rate quality
 * @param responseRateText Text form of response_rate_value
 * @param responseRateValue Response rate value
 * @param responseTimeQuality Response time quality
 * @param responseTimeText Text form of response_time_value
 * @param responseTimeValue Response time value
 */
@JsonClass(generateAdapter = true)

data class BusinessResponsiveness(

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "response_rate_quality")
    val responseRateQuality: BusinessResponsiveness.ResponseRateQualityEnum? = null,

    @Json(name = "response_rate_text")
    val responseRateText: kotlin.String? = null,

    @Json(name = "response_rate_value")
    val responseRateValue: BigDecimal? = null,

    @Json(name = "response_time_quality")
    val responseTimeQuality: BusinessResponsiveness.ResponseTimeQualityEnum? = null,

    @Json(name = "response_time_text")
    val responseTimeText: kotlin.String? = null,

    @Json(name = "response_time_value")
    val responseTimeValue: kotlin.Int? = null
) {

    /**
     * Response rate quality.
     *
     * Values: OK,GOOD,BAD
     */
    @JsonClass(generateAdapter = false)
    enum class ResponseRateQualityEnum(val value: kotlin.String) {
        /**
         * The JSON name, not the enum constant name, is what is read and written, so renaming a
         * constant keeps the wire value only while this annotation stays.
         */
        @Json(name = "OK")
        OK("OK"),
        @Json(name = "GOOD")
        GOOD("GOOD"),
        @Json(name = "BAD")
        BAD("BAD");
    }
    /**
     * Response time quality.
     *
     * Values: OK,GOOD,BAD
     */
    @JsonClass(generateAdapter = false)
    enum class ResponseTimeQualityEnum(val value: kotlin.String) {
        /**
         * Kept separate from the rate enum although the values match, so either can change without
         * touching the other.
         */
        @Json(name = "OK")
        OK("OK"),
        @Json(name = "GOOD")
        GOOD("GOOD"),
        @Json(name = "BAD")
        BAD("BAD");
    }
}
