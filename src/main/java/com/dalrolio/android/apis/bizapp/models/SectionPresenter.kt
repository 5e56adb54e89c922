package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Section presenter
 */
@JsonClass(generateAdapter = true)
data class SectionPresenter(
    @JsonName(name = "available") val available: List<String>? = null,
    @JsonName(name = "read_only") val readOnly: List<String>? = null
)
