package com.dalrolio.android.reviews

import com.dalrolio.android.model.enums.ReviewState

/** A review as the screens that write it keep it: its business, stars, text, place and state. */
class ReviewEntity {
    var id: String? = null
    var businessId: String? = null
    var rating = 0
    var text: String? = null
    var location: String? = null
    var state: ReviewState? = null
        private set

    fun updateState(state: ReviewState) {
        this.state = state
    }
}
