/*
 * Request body with five optional UTM fields plus an optional claim id, phone number and
 * category-sort flag. Every field defaults to null, so an empty JSON object is valid.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter=true)
public data class VerificationOptionsBodyV1(
    @Json(name="utm_campaign")
    val utmCampaign: String? = null,
    @Json(name="utm_content")
    val utmContent: String? = null,
    @Json(name="utm_medium")
    val utmMedium: String? = null,
    @Json(name="utm_source")
    val utmSource: String? = null,
    @Json(name="utm_term")
    val utmTerm: String? = null,
    @Json(name="claim_id")
    val claimId: String? = null,
    @Json(name="phone_number")
    val phoneNumber: String? = null,
    @Json(name="sort_by_category")
    val sortByCategory: Boolean? = null,
)
