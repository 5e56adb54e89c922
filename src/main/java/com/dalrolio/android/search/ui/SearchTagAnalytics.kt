package com.dalrolio.android.search.ui

/** What the search tags' events are logged with: the id of the search they belong to. */
class SearchTagAnalytics private constructor() {
    var requestId: String? = null

    companion object {
        private val INSTANCE = SearchTagAnalytics()

        @JvmStatic
        fun getInstance(): SearchTagAnalytics = INSTANCE
    }
}
