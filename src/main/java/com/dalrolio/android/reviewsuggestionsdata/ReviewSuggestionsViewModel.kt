package com.dalrolio.android.reviewsuggestionsdata

import androidx.lifecycle.ViewModel

/** The search made in the review flow (by its search screen), kept for the suggestions screen. */
class ReviewSuggestionsViewModel : ViewModel() {
    var searchTerm: String? = null
    var searchLocation: String? = null
    var searchLaunchMethod: String? = null
}
