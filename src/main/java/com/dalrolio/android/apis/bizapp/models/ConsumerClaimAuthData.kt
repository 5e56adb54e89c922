package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both the token and the ID are required. shouldHaveBusiness stays null when absent.
 */
@JsonClass(generateAdapter = true)
public data class ConsumerClaimAuthData(
    @JsonName(name = "claim_auth_token") public val claimAuthToken: String,
    @JsonName(name = "claim_id") public val claimId: String,
    @JsonName(name = "should_have_business") public val shouldHaveBusiness: Boolean? = null,
)
