/*
 * Immutable model of a button with a target link, label text and an optional action that is null
 * unless supplied.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ButtonComponent(
    @Json(name = "link")
    val link: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "link_action")
    val linkAction: BizActionModel? = null
)
