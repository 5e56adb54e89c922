/*
 * Moshi model for a forced-update prompt: title and message text plus a store URL, all required
 * strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ForcedUpdateMessageV1(
    @Json(name = "message")
    val message: String,
    @Json(name = "store_url")
    val storeUrl: String,
    @Json(name = "title")
    val title: String
)
