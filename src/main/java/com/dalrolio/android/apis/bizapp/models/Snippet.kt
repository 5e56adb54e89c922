package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields default to null; thumbnail parsing is delegated to whatever adapter Moshi provides
 * for Photo.
 */
@JsonClass(generateAdapter = true)
data class Snippet(
    @JsonName(name = "text")
    val text: String? = null,

    @JsonName(name = "thumbnail")
    val thumbnail: Photo? = null
)
