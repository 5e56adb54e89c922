/*
 * Response carrying one required, non-null business_id string with no default, so the JSON must
 * supply it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter=true)
public data class VerificationCompleteV1Response(
    @Json(name="business_id")
    val businessId: String,
)
