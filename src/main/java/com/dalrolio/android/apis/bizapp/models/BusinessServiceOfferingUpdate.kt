package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required; isOffered is a non-null Boolean here, unlike in
 * BusinessServiceOffering.
 */
@JsonClass(generateAdapter = true)
data class BusinessServiceOfferingUpdate(@JsonName(name = "id") val id: String,
    @JsonName(name = "is_offered") val isOffered: Boolean)
