/*
 * Declares a response wrapper whose optional error object is null when the key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessHighlightsResponse(
    @Json(name = "error") val error: BusinessHighlightsError? = null
)
