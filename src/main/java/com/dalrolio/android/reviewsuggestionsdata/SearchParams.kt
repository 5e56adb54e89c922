package com.dalrolio.android.reviewsuggestionsdata

/**
 * What the review suggestions screen was opened with: the review source that starts the
 * suggestions search by itself (null: the user searches), the hire project it follows, and
 * whether the redesigned look is on.
 */
data class SearchParams(
    val autoSearchSource: String?,
    val hireProjectId: String? = null,
    val enablePabloM1Redesign: Boolean = false
)
