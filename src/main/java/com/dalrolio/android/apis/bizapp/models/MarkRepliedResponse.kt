package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Wraps a single required MarkReplied under the key mark_replied.
 */
@JsonClass(generateAdapter = true)
data class MarkRepliedResponse(@Json(name = "mark_replied")
    val markReplied: MarkReplied)
