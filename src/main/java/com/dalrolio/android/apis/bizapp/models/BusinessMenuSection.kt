package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is required; there are no defaults, so a payload missing any of the three keys fails
 * to parse.
 */
@JsonClass(generateAdapter = true)
data class BusinessMenuSection(
	@JsonName(name = "data")
	val data: BusinessMenuData,
	@JsonName(name = "placeholders")
	val placeholders: BusinessMenuData,
	@JsonName(name = "presenter")
	val presenter: SectionPresenter,
)
