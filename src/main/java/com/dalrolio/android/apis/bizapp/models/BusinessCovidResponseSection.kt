/*
 * Holds one section of a business COVID response: its data, placeholder data of the same type, and
 * a presenter, mapped to JSON through Moshi.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessCovidResponseSection(
	@Json(name = "data")
	val data: BusinessCovidResponseData,
	@Json(name = "placeholders")
	val placeholders: BusinessCovidResponseData,
	@Json(name = "presenter")
	val presenter: SectionPresenter
)
