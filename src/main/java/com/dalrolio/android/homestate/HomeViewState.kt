package com.dalrolio.android.homestate

/**
 * Why the home's content is (re)loaded or what its load ended in: a finished load stops the
 * shimmer and resets the list (the loading placeholders go, the refresh spinner stops).
 */
enum class HomeViewState(val stopsShimmer: Boolean, val resetsComponents: Boolean) {
    REFRESH(false, false),
    LOCATION_CHANGED(false, false),
    HEADER_UPDATE(false, false),
    LOADED(true, true),
    ERROR(true, true)
}
