package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class Icon(

    @JsonName(name = "name") @field:JsonName(name = "name")
    val name: String,

    @JsonName(name = "url") @field:JsonName(name = "url")
    val url: String? = null
)
