/*
 * Holds one tip with required text and an optional icon and title, each null by default, for
 * Moshi's generated adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BizOwnerEducationContentTip
    (
    @Json(name = "text")
    val text: String,
    @Json(name = "icon")
    val icon: Icon? = null,
    @Json(name = "title")
    val title: String? = null
)
