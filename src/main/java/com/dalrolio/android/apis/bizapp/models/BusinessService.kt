package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both id and name are required, non-null strings.
 */
@JsonClass(generateAdapter = true)
public data class BusinessService(
    @JsonName(name = "id")
    public val id: String,
    @JsonName(name = "name")
    public val name: String
)
