/*
 * Holds an optional error type and message; each is null when the JSON omits it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessHighlightsError(
    @Json(name = "error_type") val errorType: String? = null,
    @Json(name = "message") val message: String? = null
)
