package com.dalrolio.android.model.reviews.app.plahquestions

/**
 * Where the questions about a home or local service were asked: while writing a review of it, or
 * from a conversation in the inbox.
 */
enum class SourceFlow(val apiString: String) {
    PLAH_REVIEW_FLOW("plah_review_flow"),
    INBOX_REVIEW_FLOW("inbox_review_flow")
}
