/*
 * Wraps a required list of BunsenEventDataV1 under the JSON key "events" for Moshi.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericSendBunsenEventV1(
    @Json(name = "events")
    val events: List<BunsenEventDataV1>
)
