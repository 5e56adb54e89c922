package com.dalrolio.android.searchfilter

import com.dalrolio.android.model.network.GenericSearchFilter

/** The category filter shown over the results. */
class CategoryFilter(val filter: GenericSearchFilter)
