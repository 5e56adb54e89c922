package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only text is required. icon and title default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class BizOwnerEducationContentTip
    (
    @JsonName(name = "text")
    val text: String,
    @JsonName(name = "icon")
    val icon: Icon? = null,
    @JsonName(name = "title")
    val title: String? = null
)
