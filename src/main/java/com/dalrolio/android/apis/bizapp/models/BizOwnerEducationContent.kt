/*
 * Holds a required title and tip list, plus optional link text, link URL string and body text that
 * default to null, keyed by the JSON names Moshi's generated adapter uses.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BizOwnerEducationContent
    (
    @Json(name = "tips")
    val tips: List<BizOwnerEducationContentTip>,
    @Json(name = "title")
    val title: String,
    @Json(name = "link_text")
    val linkText: String? = null,
    @Json(name = "link_url_string")
    val linkUrlString: String? = null,
    @Json(name = "text")
    val text: String? = null
)
