/*
 * Request body that carries one required id string under the key id.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MarkUploadAsCompletedBody(@Json(name = "id")
    val id: String)
