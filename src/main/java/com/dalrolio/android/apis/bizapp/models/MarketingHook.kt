/*
 * Marketing message model with three required strings: icon, message type and text.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MarketingHook(
    @Json(name = "icon")
    val icon: String,
    @Json(name = "message_type")
    val messageType: String,
    @Json(name = "text")
    val text: String)
