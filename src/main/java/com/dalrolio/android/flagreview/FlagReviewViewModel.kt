package com.dalrolio.android.flagreview

import androidx.lifecycle.ViewModel

/** The review being reported: its id, its business and the business's country (null until known). */
class FlagReviewViewModel : ViewModel() {
    lateinit var reviewId: String
    lateinit var businessId: String
    var countryCode: String? = null
}
