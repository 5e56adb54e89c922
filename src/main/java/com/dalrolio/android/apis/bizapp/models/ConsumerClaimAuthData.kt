package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both the token and the ID are required. shouldHaveBusiness stays null when absent.
 */
@JsonClass(generateAdapter = true)
public data class ConsumerClaimAuthData(
    @JsonName(name = "claim_auth_token") public val claimAuthToken: String,
    @JsonName(name = "claim_id") public val claimId: String,
    @JsonName(name = "should_have_business") public val shouldHaveBusiness: Boolean? = null,
)
