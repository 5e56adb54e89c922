/*
 * Wraps one required string that is read from and written to the JSON key url.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class BusinessMenuData(
    @Json(name = "url")
    public val url: String
)
