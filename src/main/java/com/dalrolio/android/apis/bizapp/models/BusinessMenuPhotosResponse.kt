package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * menus is required; an empty list is valid and differs from an absent key.
 */
@JsonClass(generateAdapter = true)
public data class BusinessMenuPhotosResponse(
    @JsonName(name = "menus")
    public val menus: List<BusinessMenuPhoto>
)
