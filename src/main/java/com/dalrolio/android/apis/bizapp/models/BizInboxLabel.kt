package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * Model for an inbox label; label_text is required and non-null.
 */
@e(generateAdapter = true)
data class BizInboxLabel(
	@c(name = "label_text")
	val labelText: String,
)
