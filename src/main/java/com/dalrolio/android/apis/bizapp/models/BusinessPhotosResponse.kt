package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class BusinessPhotosResponse(
    @JsonName(name = "photos")
    public val photos: List<BusinessPhoto>,
    @JsonName(name = "total")
    public val total: Int,
)
