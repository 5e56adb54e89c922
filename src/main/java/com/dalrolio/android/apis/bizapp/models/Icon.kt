/*
 * Icon data with a required name and an optional url that stays null when absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Icon(

    @Json(name = "name") @field:Json(name = "name")
    val name: String,

    @Json(name = "url") @field:Json(name = "url")
    val url: String? = null
)
