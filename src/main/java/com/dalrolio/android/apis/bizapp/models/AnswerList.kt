package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A list of answers to a question. */
@JsonClass(generateAdapter = true)
data class AnswerList(
    /** The index of the business owner answer. */
    @Json(name = "biz_owner_answer_index")
    val bizOwnerAnswerIndex: kotlin.Int,
    /** Current sorting preference. */
    @Json(name = "current_sorting")
    val currentSorting: kotlin.String,
    /** The limit used on this list of answers. */
    @Json(name = "limit")
    val limit: kotlin.Int,
    /** The offset used on this list of answers. */
    @Json(name = "offset")
    val offset: kotlin.Int,
    @Json(name = "question")
    val question: com.dalrolio.android.apis.bizapp.models.Question,
    /** Options for sorting the list of answers. */
    @Json(name = "sorting_options")
    val sortingOptions: kotlin.collections.List<com.dalrolio.android.apis.bizapp.models.SortOption>,
    /** The total number of answers for this question. */
    @Json(name = "total")
    val total: kotlin.Int,
    @Json(name = "biz_owner_answer")
    val bizOwnerAnswer: com.dalrolio.android.apis.bizapp.models.BizOwnerAnswer? = null,
    /** A list of the user answers to the question. */
    @Json(name = "user_answers")
    val userAnswers: kotlin.collections.List<com.dalrolio.android.apis.bizapp.models.UserAnswer>? = null
)
