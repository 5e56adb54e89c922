package com.dalrolio.android.searchfactory

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appdata.BusinessContributionType
import com.dalrolio.android.model.enums.SearchDisplayFeatures
import com.dalrolio.android.search.ui.SearchListFragment
import com.dalrolio.android.searchscopes.FeatureScopes
import com.dalrolio.android.ui.activities.search.SearchIntents
import com.dalrolio.android.ui.util.SuggestionType
import java.util.EnumSet

/** Opens the search for screens outside the search: its results as a fragment, or its screen. */
class SearchFactory private constructor() {

    /**
     * The search results of [term] near [location] (the scopes' first location when null), as a
     * fragment; the arguments are those the search screen's intent carries.
     */
    fun getSearchResults(
        category: String?,
        filter: String?,
        term: String,
        source: IriSource?,
        scopes: FeatureScopes,
        location: String?
    ): Fragment {
        val arguments = Bundle()
        arguments.putStringArrayList(SearchIntents.EXTRA_LOCATIONS, ArrayList(scopes.locations))
        arguments.putString(SearchManager.QUERY, term)
        arguments.putString(SearchIntents.EXTRA_LOCATION, location ?: scopes.locations.firstOrNull())
        category?.let { arguments.putString(EXTRA_CATEGORY, it) }
        filter?.let { arguments.putString(EXTRA_FILTER, it) }
        source?.let { arguments.putString(SearchIntents.EXTRA_IRI_SOURCE, it.name) }
        return SearchListFragment().apply { this.arguments = arguments }
    }

    /**
     * The search screen, looking for a business to contribute to ([contributionType]): its results
     * come back to the caller (the search text, location and how the search was started).
     */
    fun getReviewSearchIntent(
        context: Context?,
        locations: List<String>,
        term: String?,
        location: String?,
        showMap: Boolean,
        contributionType: BusinessContributionType,
        suggestionType: SuggestionType,
        displayFeatures: EnumSet<SearchDisplayFeatures>,
        stacked: Boolean
    ): Intent = SearchIntents.createIntent(context, locations, term, location, suggestionType, IriSource.AddReviewPage)
        .putExtra(BusinessContributionType.EXTRA_TYPE, contributionType.ordinal)
        .putExtra(EXTRA_SHOW_MAP, showMap)
        .putExtra(EXTRA_DISPLAY_FEATURES, displayFeatures)
        .putExtra("extra.is_stacked_search", stacked)

    companion object {
        private const val EXTRA_CATEGORY = "extra.category"
        private const val EXTRA_FILTER = "extra.filter"
        private const val EXTRA_SHOW_MAP = "extra.show_map"
        private const val EXTRA_DISPLAY_FEATURES = "extra.display_features"
        private val INSTANCE = SearchFactory()

        @JvmStatic
        fun instance(): SearchFactory = INSTANCE
    }
}
