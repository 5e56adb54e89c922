package com.dalrolio.android.searchfilters

import androidx.lifecycle.ViewModel
import com.dalrolio.android.model.network.BusinessSearchResponse

/** The filters sheet's state, kept as long as the sheet: the answer of the search it ran again. */
class SearchFiltersModel : ViewModel() {
    var searchResponse: BusinessSearchResponse? = null
}
