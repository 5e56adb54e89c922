/*
 * Moshi model for a titled message; both keys are required strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FlagReasonExtraMessage(
    @Json(name = "message")
    val message: String,
    @Json(name = "title")
    val title: String
)
