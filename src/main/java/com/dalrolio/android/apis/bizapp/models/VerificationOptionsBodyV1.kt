package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All eight fields default to null, so any subset of keys, including none, deserializes without
 * error.
 */
@JsonClass(generateAdapter=true)
public data class VerificationOptionsBodyV1(
    @JsonName(name="utm_campaign")
    val utmCampaign: String? = null,
    @JsonName(name="utm_content")
    val utmContent: String? = null,
    @JsonName(name="utm_medium")
    val utmMedium: String? = null,
    @JsonName(name="utm_source")
    val utmSource: String? = null,
    @JsonName(name="utm_term")
    val utmTerm: String? = null,
    @JsonName(name="claim_id")
    val claimId: String? = null,
    @JsonName(name="phone_number")
    val phoneNumber: String? = null,
    @JsonName(name="sort_by_category")
    val sortByCategory: Boolean? = null,
)
