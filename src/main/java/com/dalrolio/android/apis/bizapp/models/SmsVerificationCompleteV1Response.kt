/*
 * Holds two required non-null fields with no defaults, so decoding fails unless both keys carry
 * non-null values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class SmsVerificationCompleteV1Response(
    @Json(name = "business_id")
    val businessId: String,
    @Json(name = "pending_phone_change_approval")
    val pendingPhoneChangeApproval: Boolean,
)
