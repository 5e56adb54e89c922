/*
 * Holds a business's names: name is required, while the three alternate names and comments are
 * optional and default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessNameData(
	@Json(name = "name")
	val name: String,
	@Json(name = "alternate_name_en_primary")
	val alternateNameEnPrimary: String? = null,
	@Json(name = "alternate_name_ja_romanized")
	val alternateNameJaRomanized: String? = null,
	@Json(name = "alternate_name_ja_yomigana")
	val alternateNameJaYomigana: String? = null,
	@Json(name = "comments")
	val comments: String? = null,
)
