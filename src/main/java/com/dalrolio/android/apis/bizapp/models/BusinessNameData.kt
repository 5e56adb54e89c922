package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only name is required; the four optional strings default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class BusinessNameData(
	@JsonName(name = "name")
	val name: String,
	@JsonName(name = "alternate_name_en_primary")
	val alternateNameEnPrimary: String? = null,
	@JsonName(name = "alternate_name_ja_romanized")
	val alternateNameJaRomanized: String? = null,
	@JsonName(name = "alternate_name_ja_yomigana")
	val alternateNameJaYomigana: String? = null,
	@JsonName(name = "comments")
	val comments: String? = null,
)
