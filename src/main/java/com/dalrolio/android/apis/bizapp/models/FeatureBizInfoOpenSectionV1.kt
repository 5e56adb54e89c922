package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * A single required string. A missing key or null value fails parsing.
 */
@e(generateAdapter = true)
data class FeatureBizInfoOpenSectionV1(
    @c(name = "section_name")
    @field:c(name = "section_name")
    val sectionName: String,
)
