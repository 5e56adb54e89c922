package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A list of question objects.
 *
 * @property [currentSorting] Sorting order it was sorted by.
 * @property [limit] Max number of individual objects that may have been requested.
 * @property [offset] Offset into the entire result set of the returned objects.
 * @property [questions] The list of objects.
 * @property [sortingOptions] List of available sorting options for the results.
 * @property [total] Total number of individual objects available.
 */
@JsonClass(generateAdapter = true)
data class QuestionList(
    @Json(name = "current_sorting")
    val currentSorting: String,

    @Json(name = "limit")
    val limit: Int,

    @Json(name = "offset")
    val offset: Int,

    @Json(name = "questions")
    val questions: List<Question>,

    @Json(name = "sorting_options")
    val sortingOptions: List<SortOption>,

    @Json(name = "total")
    val total: Int
) {
    // Ends right after the total, without a closing parenthesis.
    override fun toString(): String =
        "QuestionList(currentSorting=$currentSorting, limit=$limit, offset=$offset, questions=$questions, " +
            "sortingOptions=$sortingOptions, total=$total"
}
