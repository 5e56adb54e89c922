/*
 * Response holding the required, non-null session_id string, which has no default value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter=true)
public data class VerificationStartResponseV1(
    @Json(name="session_id")
    val sessionId: String,
)
