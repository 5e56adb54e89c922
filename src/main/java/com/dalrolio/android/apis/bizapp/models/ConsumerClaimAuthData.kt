/*
 * Holds the required claim_auth_token and claim_id strings plus a should_have_business flag that
 * stays null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ConsumerClaimAuthData(
    @Json(name = "claim_auth_token") public val claimAuthToken: String,
    @Json(name = "claim_id") public val claimId: String,
    @Json(name = "should_have_business") public val shouldHaveBusiness: Boolean? = null,
)
