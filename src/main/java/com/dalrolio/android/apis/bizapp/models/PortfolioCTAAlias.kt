/*
 * Lists the call-to-action aliases; each one is serialized as its own name and carries that same
 * text in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
enum class PortfolioCTAAlias(val `value`: String) {
    @Json(name = "MTB")
    MTB("MTB"),
    @Json(name = "PHONE")
    PHONE("PHONE"),
    @Json(name = "WEBSITE")
    WEBSITE("WEBSITE"),
    @Json(name = "NONE")
    NONE("NONE"),
}
