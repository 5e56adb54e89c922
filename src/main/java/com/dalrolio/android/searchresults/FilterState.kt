package com.dalrolio.android.searchresults

/** Where the filter list of the map-list screen is scrolled to. */
class FilterState {
    var offset: Int = 0
}
