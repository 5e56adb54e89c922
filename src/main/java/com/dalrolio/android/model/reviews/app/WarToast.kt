package com.dalrolio.android.model.reviews.app

/**
 * The note the write-a-review screen shows as it opens, after what led there (a question answered
 * about the business, request-a-quote answers saved); NO_TOAST shows none.
 */
enum class WarToast {
    NO_TOAST,
    QUESTION_ANSWERED_YES,
    QUESTION_ANSWERED_NO,
    QUESTION_ANSWERED_MAYBE,
    RAQ_ANSWERS_SAVED
}
