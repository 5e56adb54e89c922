/*
 * JSON model carrying one required phone string for an advertising inquiry.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisingInquiryInfo(
    @Json(name = "phone")
        val phone: String
)
