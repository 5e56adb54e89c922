package com.dalrolio.android.routing

import androidx.fragment.app.Fragment
import com.dalrolio.android.search.ui.SearchListFragment

/** The search screen as a fragment of the main tabs' host, with the tag the host shows it under. */
class SearchFragmentProvider {

    fun createSearchFragment(): Pair<String, Fragment> = "SearchMapListFragment" to SearchListFragment()

    companion object {
        private val instance = SearchFragmentProvider()

        @JvmStatic
        fun instance() = instance
    }
}
