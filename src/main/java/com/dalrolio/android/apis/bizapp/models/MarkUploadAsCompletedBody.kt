package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Request body whose id is required and may not be null.
 */
@JsonClass(generateAdapter = true)
data class MarkUploadAsCompletedBody(@JsonName(name = "id")
    val id: String)
