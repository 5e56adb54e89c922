/*
 * Holds one required banner text, read from the JSON key "text".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ConversationBanner(
    @Json(name = "text") val text: String
)
