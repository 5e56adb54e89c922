/*
 * Declares the confirmed-quote message and the two enums used for its quote_type and meeting_place
 * values. Five properties are non-null and must appear in the JSON. meeting_place, user_address
 * and user_phone may be null and default to null when absent, which is what the adapter's bit mask
 * tracks.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.apis.bizapp.tools.XNullable

/**
 * QuoteAvailabilityUserConfirmationMessageJsonAdapter calls this constructor by parameter
 * position, so adding, removing or reordering properties must be matched there in its mask bits
 * and constructor signature.
 */
@JsonClass(generateAdapter = true)
public data class QuoteAvailabilityUserConfirmationMessage(
        @Json(name = "discriminator_type")
        public val discriminatorType: String,
        @Json(name = "fallback_text")
        public val fallbackText: String,
        @Json(name = "confirmed_quote_availability_range")
        public val confirmedQuoteAvailabilityRange: QuoteAvailabilityRange,
        @Json(name = "quote_type")
        public val quoteType: QuoteAvailabilityUserConfirmationMessage.QuoteTypeEnum,
        @Json(name = "user_display_name")
        public val userDisplayName: String,
        @Json(name = "meeting_place")
        @XNullable
        public val meetingPlace: QuoteAvailabilityUserConfirmationMessage.MeetingPlaceEnum? = null,
        @Json(name = "user_address")
        @XNullable
        public val userAddress: String? = null,
        @Json(name = "user_phone")
        @XNullable
        public val userPhone: String? = null,
) {
    @JsonClass(generateAdapter = false)
    public enum class MeetingPlaceEnum(
    public val `value`: String,
    ) {
        @Json(name = "BUSINESS_TO_CONSUMER")
        BUSINESS_TO_CONSUMER("BUSINESS_TO_CONSUMER"),
        @Json(name = "CONSUMER_TO_BUSINESS")
        CONSUMER_TO_BUSINESS("CONSUMER_TO_BUSINESS"),
        @Json(name = "THIRD_PARTY_LOCATION")
        THIRD_PARTY_LOCATION("THIRD_PARTY_LOCATION"),
    }

    /**
     * Read and written like MeetingPlaceEnum: the JSON string must equal one of these names
     * exactly.
     */
    @JsonClass(generateAdapter = false)
    public enum class QuoteTypeEnum(
    public val `value`: String,
    ) {
        @Json(name = "FIXED")
        FIXED("FIXED"),
        @Json(name = "RANGE")
        RANGE("RANGE"),
        @Json(name = "NOT_ENOUGH_INFORMATION")
        NOT_ENOUGH_INFORMATION("NOT_ENOUGH_INFORMATION"),
        @Json(name = "UNABLE_TO_SERVICE")
        UNABLE_TO_SERVICE("UNABLE_TO_SERVICE"),
        @Json(name = "REQUEST_IN_PERSON_CONSULTATION")
        REQUEST_IN_PERSON_CONSULTATION("REQUEST_IN_PERSON_CONSULTATION"),
        @Json(name = "REQUEST_PHONE_CONSULTATION")
        REQUEST_PHONE_CONSULTATION("REQUEST_PHONE_CONSULTATION"),
        @Json(name = "DECLINED")
        DECLINED("DECLINED"),
        @Json(name = "SCHEDULING_CONFLICT")
        SCHEDULING_CONFLICT("SCHEDULING_CONFLICT"),
        @Json(name = "DOESNT_SERVE_AREA")
        DOESNT_SERVE_AREA("DOESNT_SERVE_AREA"),
        @Json(name = "DOESNT_PROVIDE_SERVICE_OFFERING")
        DOESNT_PROVIDE_SERVICE_OFFERING("DOESNT_PROVIDE_SERVICE_OFFERING"),
    }
}
