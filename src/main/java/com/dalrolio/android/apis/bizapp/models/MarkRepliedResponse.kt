package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Wraps a single required MarkReplied under the key mark_replied.
 */
@JsonClass(generateAdapter = true)
data class MarkRepliedResponse(@JsonName(name = "mark_replied")
    val markReplied: MarkReplied)
