package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Unlike the menu and name sections, this section has no placeholders field, and both of its
 * fields are required.
 */
@JsonClass(generateAdapter = true)
data class BusinessOpeningHoursSection(
	@JsonName(name = "data")
	val data: BusinessOpeningHoursData,
	@JsonName(name = "presenter")
	val presenter: SectionPresenter,
)
