/*
 * Carries one required string, read from the section_name key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureBizInfoOpenSectionV1(
    @Json(name = "section_name")
    @field:Json(name = "section_name")
    val sectionName: String,
)
