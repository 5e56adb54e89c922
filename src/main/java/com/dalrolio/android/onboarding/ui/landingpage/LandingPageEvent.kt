package com.dalrolio.android.onboarding.ui.landingpage

/** What the landing page's content tells its presenter. */
sealed class LandingPageEvent {
    /** The search bar was tapped. */
    object SearchBarClick : LandingPageEvent()

    /** The search [suggestion] was tapped. */
    data class SearchSuggestionClick(val suggestion: LandingPageSuggestion) : LandingPageEvent()
}
