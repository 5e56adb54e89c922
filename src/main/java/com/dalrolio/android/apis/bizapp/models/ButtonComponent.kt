package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only linkAction has a default, so "link" and "text" must be present and non-null when read from
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class ButtonComponent(
    @JsonName(name = "link")
    val link: String,
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "link_action")
    val linkAction: BizActionModel? = null
)
