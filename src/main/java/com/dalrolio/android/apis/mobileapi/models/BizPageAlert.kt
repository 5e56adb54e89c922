package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An alert shown on a business's page.
 */
@JsonClass(generateAdapter = true)
data class BizPageAlert(
    @Json(name = "title")
    val title: String,
    @Json(name = "text")
    val text: String? = null,
)
