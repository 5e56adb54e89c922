package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Adapter is BusinessMenuDataJsonAdapter; url is required and non-null.
 */
@JsonClass(generateAdapter = true)
public data class BusinessMenuData(
    @JsonName(name = "url")
    public val url: String
)
