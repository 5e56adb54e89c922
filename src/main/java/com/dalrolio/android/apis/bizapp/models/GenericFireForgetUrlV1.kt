package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Generic fire & forget url type - contains the URL.
 */
@JsonClass(generateAdapter = true)
data class GenericFireForgetUrlV1(@field:JsonName(name = "url") val url: String)
