package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Bizapp Bunsen reporting request body.
 *
 * @param name The field name.
 * @param value The value of the field.
 */
@JsonClass(generateAdapter = true)
data class BizAppBunsenReportingBody(
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "value")
    val value: String,
)
