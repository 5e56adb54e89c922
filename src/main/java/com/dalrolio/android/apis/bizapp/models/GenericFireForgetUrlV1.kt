package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Generic fire & forget url type - contains the URL.
 */
@JsonClass(generateAdapter = true)
data class GenericFireForgetUrlV1(@field:JsonName(name = "url") val url: String)
