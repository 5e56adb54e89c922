package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Adapter is BusinessMenuDataJsonAdapter; url is required and non-null.
 */
@JsonClass(generateAdapter = true)
public data class BusinessMenuData(
    @JsonName(name = "url")
    public val url: String
)
