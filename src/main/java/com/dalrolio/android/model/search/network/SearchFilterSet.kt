package com.dalrolio.android.model.search.network

import com.dalrolio.android.model.network.GenericSearchFilter
import com.dalrolio.android.model.network.SearchFilter
import com.dalrolio.android.model.network.Sort

/**
 * The sort and the filters a search applies: the filter options the answer offered, the sort
 * picked and the filters selected. A search sends the sort by its query name and the selected
 * filters' keys, comma-separated.
 */
class SearchFilterSet @JvmOverloads constructor(
    val filterOptions: List<SearchFilter>? = null,
    val sort: Sort = Sort.Default,
    val selectedFilters: MutableList<GenericSearchFilter> = ArrayList()
) {
    /** The same sort and filters. */
    constructor(other: SearchFilterSet) : this(other.filterOptions, other.sort, ArrayList(other.selectedFilters))

    /** Selects one more filter; a filter of the same key selected before is replaced. */
    fun addFilter(filter: GenericSearchFilter) {
        selectedFilters.removeAll { it.key == filter.key }
        selectedFilters.add(filter)
    }

    /** The sort's query name, as the API reads it. */
    val sortParam: String
        get() = sort.queryParam

    /** The selected filters that are on, their keys comma-separated; null when none is. */
    val filtersParam: String?
        get() = selectedFilters.filter { it.isActive && it.key != null }
            .joinToString(",") { it.key }
            .ifEmpty { null }
}
