/*
 * Moshi model holding a required list of flag reasons and an optional forewarning message that
 * defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FlagReasons(
    @Json(name = "reasons")
    val reasons: List<FlagReason>,
    @Json(name = "forewarning_message")
    val forewarningMessage: String? = null
)
