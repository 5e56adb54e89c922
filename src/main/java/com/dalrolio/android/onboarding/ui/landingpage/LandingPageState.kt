package com.dalrolio.android.onboarding.ui.landingpage

import android.net.Uri

/** Where the landing page goes next. */
sealed class LandingPageState {
    /** The search results of the deep link [uri]. */
    data class SerpPage(val uri: Uri) : LandingPageState()

    /** The search suggestions, where a term is typed. */
    object SearchSuggest : LandingPageState()

    /** The page's educator could not be loaded. */
    object EducatorError : LandingPageState()
}
