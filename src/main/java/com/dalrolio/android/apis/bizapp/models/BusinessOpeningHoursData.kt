/*
 * Holds a business's opening hours as a required list of integers under opening_ranges.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessOpeningHoursData(
	@Json(name = "opening_ranges")
	val openingRanges: List<Int>,
)
