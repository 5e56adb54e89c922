package com.dalrolio.android.searchsupport

import com.dalrolio.android.model.network.BusinessSearchResponse

/** The answer a filter shown over the results belongs to. */
class SearchResultData(val response: BusinessSearchResponse?)
