package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * It has the same shape as the menu section, but presenter is a DisplaySectionPresenter rather
 * than a SectionPresenter.
 */
@JsonClass(generateAdapter = true)
data class BusinessNameSection(
	@JsonName(name = "data")
	val data: BusinessNameData,
	@JsonName(name = "placeholders")
	val placeholders: BusinessNameData,
	@JsonName(name = "presenter")
	val presenter: DisplaySectionPresenter,
)
