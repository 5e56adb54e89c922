package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureChangeYGStatusDataV1(
    /** the status that will be set */
    @Json(name="status")
    val status: StatusEnum,
    /** modal to be shown on success response */
    @Json(name="success_modal")
    val successModal: GenericShowHalfModalV1
) {
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: String) {
        /**
         * The wire value must match both the annotation name and the value property.
         */
        @Json(name = "pending")
        PENDING("pending"),
        @Json(name = "cancelled")
        CANCELLED("cancelled");

    }
}
