package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Generic fire & forget url type - contains the URL.
 */
@JsonClass(generateAdapter = true)
data class GenericFireForgetUrlV1(@field:Json(name = "url") val url: String)
