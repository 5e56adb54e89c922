/*
 * Holds one inbox label's text, read from the label_text key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BizInboxLabel(
	@Json(name = "label_text")
	val labelText: String,
)
