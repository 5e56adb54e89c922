package com.dalrolio.android.model.reviews.app

/**
 * Which message the write-a-review screen's prompt shows: the one the service sent, or the app's
 * own note that reviews need a minimum number of characters.
 */
enum class MessageOverrideState {
    USE_SERVICE_MESSAGE,
    REVIEWS_NEED_TO_BE_X_CHARACTERS
}
