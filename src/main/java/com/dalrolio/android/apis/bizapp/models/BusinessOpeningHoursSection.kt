/*
 * Holds the opening-hours section: its hours data plus a SectionPresenter; unlike the menu and
 * name sections, it has no placeholders field.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessOpeningHoursSection(
	@Json(name = "data")
	val data: BusinessOpeningHoursData,
	@Json(name = "presenter")
	val presenter: SectionPresenter,
)
