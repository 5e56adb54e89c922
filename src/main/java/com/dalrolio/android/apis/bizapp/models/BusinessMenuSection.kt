package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
