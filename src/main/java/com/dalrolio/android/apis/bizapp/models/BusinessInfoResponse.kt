package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The business property is non-null, so its generated adapter rejects both a missing and a null
 * "business" key.
 */
@JsonClass(generateAdapter = true)
public data class BusinessInfoResponse(
    @JsonName(name = "business") public val business: Business
)
