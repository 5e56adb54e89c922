/*
 * Pairs optional text with an optional Photo thumbnail; both default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Snippet(
    @Json(name = "text")
    val text: String? = null,

    @Json(name = "thumbnail")
    val thumbnail: Photo? = null
)
