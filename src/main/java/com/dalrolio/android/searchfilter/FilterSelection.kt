package com.dalrolio.android.searchfilter

import com.dalrolio.android.model.search.network.SearchFilterSet

/** Filters picked over the results; without a custom offset the filter list goes back to its top. */
class FilterSelection(val filter: SearchFilterSet, val hasCustomOffset: Boolean)
