package com.dalrolio.android.search.ui

import com.dalrolio.android.model.network.GenericSearchFilter
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress

/**
 * A tag of the filter bar over the results: the all-filters button or a filter (a delivery or
 * pickup tag also has the address it searches).
 */
open class SearchTagFilter(
    val title: String?,
    val buttonType: SearchTagButtonType,
    val filter: GenericSearchFilter?,
    val location: TagLocation?
) {
    enum class SearchTagButtonType {
        FILTER_BUTTON,
        REGULAR_BUTTON
    }

    class TagLocation(val address: PlatformDisambiguatedAddress?)
}
