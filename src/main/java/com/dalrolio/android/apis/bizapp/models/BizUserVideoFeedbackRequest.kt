package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Enum values are written and read by their JsonName, so renaming a constant without keeping its
 * name changes the wire format.
 */
@JsonClass(generateAdapter = true)
data class BizUserVideoFeedbackRequest(
    /* User feedback for a video */
    @Json(name = "feedback") val feedback: FeedbackEnum
) {
    /* User feedback for a video */
    @JsonClass(generateAdapter = false)
    enum class FeedbackEnum(
        val `value`: String
    ) {
        /* Positive feedback */
        @Json(name = "POSITIVE") POSITIVE("POSITIVE"),

        /* No specified feedback */
        @Json(name = "NONE") NONE("NONE")
    }
}
