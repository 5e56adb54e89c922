package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Section presenter
 */
@JsonClass(generateAdapter = true)
data class SectionPresenter(
    @Json(name = "available") val available: List<String>? = null,
    @Json(name = "read_only") val readOnly: List<String>? = null
)
