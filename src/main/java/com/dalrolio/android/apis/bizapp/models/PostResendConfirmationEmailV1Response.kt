/*
 * Moshi model with one optional message string, which is null when the JSON omits the key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PostResendConfirmationEmailV1Response(
    @Json(name = "message") val message : String? = null
)
