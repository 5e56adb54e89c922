package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Model for an inbox label; label_text is required and non-null.
 */
@e(generateAdapter = true)
data class BizInboxLabel(
	@c(name = "label_text")
	val labelText: String,
)
