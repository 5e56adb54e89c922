package com.dalrolio.android.model.search.network

import com.dalrolio.android.model.network.GenericSearchFilter
import com.dalrolio.android.searchmodel.PlatformFilterOptions

/** A delivery or pickup filter: the platform's options (its fulfillment) as a search filter. */
class PlatformSearchFilter(val filterOptions: PlatformFilterOptions, enabled: Boolean) :
    GenericSearchFilter(filterOptions.fulfillment, GenericSearchFilter.FilterType.Platform, enabled)
