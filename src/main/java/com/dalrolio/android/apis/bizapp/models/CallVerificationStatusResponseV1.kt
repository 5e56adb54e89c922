/*
 * Holds the two required Boolean flags of a call verification status response, each bound to the
 * JSON key in its annotation.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
public data class CallVerificationStatusResponseV1(
    @Json(
        name = "claim_complete"
    )
    public val claimComplete: Boolean,
    @Json(
        name = "pending_phone_change_approval"
    )
    public val pendingPhoneChangeApproval: Boolean,
)
