package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * A single required string. A missing key or null value fails parsing.
 */
@e(generateAdapter = true)
data class FeatureBizInfoOpenSectionV1(
    @c(name = "section_name")
    @field:c(name = "section_name")
    val sectionName: String,
)
