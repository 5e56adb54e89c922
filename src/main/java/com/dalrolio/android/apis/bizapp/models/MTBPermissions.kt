package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class MTBPermissions(
        @JsonName(name = "can_respond") val canRespond: Boolean,
        @JsonName(name = "explanation") val explanation: String? = null)
