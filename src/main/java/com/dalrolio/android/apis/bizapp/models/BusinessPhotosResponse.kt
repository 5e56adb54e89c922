package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
public data class BusinessPhotosResponse(
    @JsonName(name = "photos")
    public val photos: List<BusinessPhoto>,
    @JsonName(name = "total")
    public val total: Int,
)
