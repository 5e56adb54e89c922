/*
 * Wraps an optional biz_user_event string that defaults to null when the key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BizUserEvent(
	@Json(name = "biz_user_event")
	public val bizUserEvent: String? = null,
)
