/*
 * Moshi model for one selectable flag reason. Four required fields map to snake_case keys, and
 * extraMessage defaults to null when its key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FlagReason(
    @Json(name = "alias")
    val alias: String,
    @Json(name = "is_available")
    val isAvailable: Boolean,
    @Json(name = "label")
    val label: String,
    @Json(name = "placeholder")
    val placeholder: String,
    @Json(name = "extra_message")
    val extraMessage: FlagReasonExtraMessage? = null
)
