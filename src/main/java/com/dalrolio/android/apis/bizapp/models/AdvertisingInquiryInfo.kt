package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
data class AdvertisingInquiryInfo(
    @c(name = "phone")
        val phone: String
)
