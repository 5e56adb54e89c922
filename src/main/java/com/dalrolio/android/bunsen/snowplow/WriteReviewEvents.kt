package com.dalrolio.android.bunsen.snowplow

/** What the user did with the text of a review being written, as the review's log names it. */
enum class WriteReviewEvents(val eventName: String) {
    REVIEW_TEXT_CHANGED("review_text_changed"),
    REVIEW_TEXT_COPIED("review_text_copied"),
    REVIEW_TEXT_PASTED("review_text_pasted"),
}
