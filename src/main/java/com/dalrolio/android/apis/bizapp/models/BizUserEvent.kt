package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The default of null makes biz_user_event optional, so its adapter needs a defaults constructor.
 */
@e(generateAdapter = true)
public data class BizUserEvent(
	@c(name = "biz_user_event")
	public val bizUserEvent: String? = null,
)
