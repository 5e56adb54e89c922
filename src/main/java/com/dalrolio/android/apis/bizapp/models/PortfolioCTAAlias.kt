package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * No adapter is generated. Each constant's JSON name equals its value string, and any other string
 * in the JSON is not one of these four.
 */
@JsonClass(generateAdapter = false)
enum class PortfolioCTAAlias(val `value`: String) {
    @JsonName(name = "MTB")
    MTB("MTB"),
    @JsonName(name = "PHONE")
    PHONE("PHONE"),
    @JsonName(name = "WEBSITE")
    WEBSITE("WEBSITE"),
    @JsonName(name = "NONE")
    NONE("NONE"),
}
