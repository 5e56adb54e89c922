package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Request body whose id is required and may not be null.
 */
@JsonClass(generateAdapter = true)
data class MarkUploadAsCompletedBody(@JsonName(name = "id")
    val id: String)
