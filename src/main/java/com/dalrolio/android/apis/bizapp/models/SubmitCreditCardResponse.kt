package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class SubmitCreditCardResponse(
    @JsonName(name = "page_close_delay")
    val pageCloseDelay: Int
)
