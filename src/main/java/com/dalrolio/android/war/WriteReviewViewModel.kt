package com.dalrolio.android.war

import com.dalrolio.android.model.reviews.app.WarToast
import java.util.Locale

/**
 * What the write-a-review flow was opened with, as `WarFlowRouter.fromBundle` reads it from the
 * intent's extras: the review's business, source and stars, the toast to show, and the locale the
 * review is written in.
 */
class WriteReviewViewModel {

    /** The review the flow starts with. */
    class ReviewData {
        var businessId: String? = null
        var reviewSource: String = ""
        var forceReviewEdit: Boolean = false
        var numStars: Int = 0
        var suggestionUuid: String? = null
    }

    val reviewData = ReviewData()
    var warToast: WarToast? = null
    var locale: Locale? = null
}
