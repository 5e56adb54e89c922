package com.dalrolio.android.firstreview

import com.dalrolio.android.R
import com.dalrolio.android.navargs.ArgumentsDirections

/** From the screen of being a business's first reviewer to the review-complete screen. */
class ActionToReviewComplete(
    reviewId: String?,
    businessId: String?,
    reviewingFromSearch: Boolean,
    businessName: String?,
    countryCode: String?,
    hasMultipleLocation: Boolean,
    reviewWarning: String?
) : ArgumentsDirections(R.id.action_first_to_review_business_to_review_complete) {
    init {
        arguments["reviewId"] = reviewId
        arguments["businessId"] = businessId
        arguments["reviewingFromSearch"] = reviewingFromSearch
        arguments["businessName"] = businessName
        arguments["countryCode"] = countryCode
        arguments["hasMultipleLocation"] = hasMultipleLocation
        arguments["reviewWarning"] = reviewWarning
    }
}
