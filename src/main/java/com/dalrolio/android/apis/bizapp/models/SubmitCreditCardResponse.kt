/*
 * Models a response carrying one required integer, read from "page_close_delay".
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SubmitCreditCardResponse(
    @Json(name = "page_close_delay")
    val pageCloseDelay: Int
)
