package com.dalrolio.android.searchsupport

import com.dalrolio.android.model.network.BusinessSearchResponse

/** The map-list screen's search: the last answer, none before the first one comes. */
class SearchState {
    var response: BusinessSearchResponse? = null
}
