/*
 * Top-level response body holding the single required "business" object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessInfoResponse(
    @Json(name = "business") public val business: Business
)
