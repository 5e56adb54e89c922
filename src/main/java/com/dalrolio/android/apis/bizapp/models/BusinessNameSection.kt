/*
 * Holds one business-name section: the name data, a second BusinessNameData under placeholders,
 * and a DisplaySectionPresenter where the menu and opening-hours sections use a SectionPresenter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessNameSection(
	@Json(name = "data")
	val data: BusinessNameData,
	@Json(name = "placeholders")
	val placeholders: BusinessNameData,
	@Json(name = "presenter")
	val presenter: DisplaySectionPresenter,
)
