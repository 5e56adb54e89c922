package com.dalrolio.android.onboarding.ui.landingpage

import android.net.Uri

/**
 * A search the landing page suggests: its [title], the search link [uri] it opens and the
 * [trackingData] logged when it is tapped (its `button_alias`).
 */
data class LandingPageSuggestion(val title: String, val uri: Uri, val trackingData: Map<String, String>) {
    companion object {
        /** The suggestion to search for [term]: a `/search` link with the term in `terms`. */
        fun forTerm(term: String) = LandingPageSuggestion(
            term,
            Uri.parse("yelp:///search").buildUpon().appendQueryParameter("terms", term).build(),
            mapOf("button_alias" to term),
        )
    }
}
