package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Bizapp Bunsen reporting request body.
 *
 * @param name The field name.
 * @param value The value of the field.
 */
@JsonClass(generateAdapter = true)
data class BizAppBunsenReportingBody(
    @Json(name = "name")
    val name: String,
    @Json(name = "value")
    val value: String,
)
