/*
 * Wraps one required answer under the JSON key "answer" as a request body.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PostProjectHiringConfirmationAnswerRequestData(
    @Json(name = "answer") val answer: PostProjectHiringConfirmationAnswer
)
