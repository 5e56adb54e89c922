package com.dalrolio.android.reviewquestions

import com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2
import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.functions.Function

/**
 * When the review questions can't be had, the review goes on without them: the failure is logged
 * (for [owner]) and [fallback] stands for the answer.
 */
class ReviewQuestionsFallback(
    private val fallback: GetReviewQuestionsQuestionsResponseV2,
    private val owner: Any
) : Function<Throwable, GetReviewQuestionsQuestionsResponseV2> {
    override fun apply(error: Throwable): GetReviewQuestionsQuestionsResponseV2 {
        YelpLog.e(owner, "review questions failed, going on without them", error)
        return fallback
    }
}
