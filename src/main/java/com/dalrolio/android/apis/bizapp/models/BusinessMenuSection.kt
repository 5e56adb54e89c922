/*
 * Holds one menu section read from JSON: its data, a second BusinessMenuData under placeholders,
 * and the presenter that shows it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessMenuSection(
	@Json(name = "data")
	val data: BusinessMenuData,
	@Json(name = "placeholders")
	val placeholders: BusinessMenuData,
	@Json(name = "presenter")
	val presenter: SectionPresenter,
)
