package com.dalrolio.android.apis.mobileapi.models

/**
 * The questions asked about a business while its review is written (null or empty: none).
 */
data class GetReviewQuestionsQuestionsResponseV2(val questions: List<ReviewQuestion>?) {
    /** A question by its id, its text and the answers to choose from. */
    data class ReviewQuestion(val id: String, val text: String, val answers: List<String>)
}
