/*
 * Wraps one required floating action button description under the JSON key "button" for Moshi.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericShowFloatingActionButtonV1(
    @Json(name = "button")
    val button: GenericFloatingActionButtonDataV1
)
