package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * The default of null makes biz_user_event optional, so its adapter needs a defaults constructor.
 */
@e(generateAdapter = true)
public data class BizUserEvent(
	@c(name = "biz_user_event")
	public val bizUserEvent: String? = null,
)
