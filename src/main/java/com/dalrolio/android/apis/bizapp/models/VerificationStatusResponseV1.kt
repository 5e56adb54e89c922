/*
 * Response reporting whether a claim is complete; the claim_complete flag is required in JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VerificationStatusResponseV1(
    @Json(name = "claim_complete")
    val claimComplete: Boolean
)
