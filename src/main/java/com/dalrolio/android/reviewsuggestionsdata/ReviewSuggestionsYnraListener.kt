package com.dalrolio.android.reviewsuggestionsdata

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.ynra.SuggestedBusiness
import com.dalrolio.android.ynra.YnraListener

/**
 * On the review suggestions screen, a suggestion the user goes on to review will change the
 * suggestions: the cached ones are dropped, so the next showing asks the server.
 */
class ReviewSuggestionsYnraListener : YnraListener {
    override fun onSuggestionClicked(business: SuggestedBusiness) {
        AppData.instance().dataRepository.invalidateReviewSuggestions()
    }
}
