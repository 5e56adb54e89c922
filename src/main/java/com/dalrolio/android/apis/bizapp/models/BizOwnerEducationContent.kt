package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only tips and title are required. The other three default to null when their keys are absent
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
data class BizOwnerEducationContent
    (
    @JsonName(name = "tips")
    val tips: List<BizOwnerEducationContentTip>,
    @JsonName(name = "title")
    val title: String,
    @JsonName(name = "link_text")
    val linkText: String? = null,
    @JsonName(name = "link_url_string")
    val linkUrlString: String? = null,
    @JsonName(name = "text")
    val text: String? = null
)
