package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three properties are non-null with no defaults, so the adapter rejects JSON that is missing
 * any of them or holds null for one.
 */
@JsonClass(generateAdapter = true)
data class BusinessCovidResponseSection(
	@JsonName(name = "data")
	val data: BusinessCovidResponseData,
	@JsonName(name = "placeholders")
	val placeholders: BusinessCovidResponseData,
	@JsonName(name = "presenter")
	val presenter: SectionPresenter
)
