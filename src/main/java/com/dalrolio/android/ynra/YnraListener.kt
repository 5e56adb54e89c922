package com.dalrolio.android.ynra

/** Hears what the user does with the suggested businesses. */
interface YnraListener {
    fun onSuggestionClicked(business: SuggestedBusiness)
}
