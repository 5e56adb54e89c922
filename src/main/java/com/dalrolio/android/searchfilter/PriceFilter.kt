package com.dalrolio.android.searchfilter

import com.dalrolio.android.model.network.GenericSearchFilter

/** The price filter shown over the results. */
class PriceFilter(val filter: GenericSearchFilter)
