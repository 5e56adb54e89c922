package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
data class FeatureChangeYGStatusDataV1(
    /** the status that will be set */
    @c(name="status")
    val status: StatusEnum,
    /** modal to be shown on success response */
    @c(name="success_modal")
    val successModal: GenericShowHalfModalV1
) {
    @e(generateAdapter = false)
    enum class StatusEnum(val value: String) {
        /**
         * The wire value must match both the annotation name and the value property.
         */
        @c(name = "pending")
        PENDING("pending"),
        @c(name = "cancelled")
        CANCELLED("cancelled");

    }
}
