package com.dalrolio.android.pageload

/** Where the loading of a page stands: loading, loaded, or shown from the cache. */
sealed class PageLoadState {
    object Loading : PageLoadState()
    object Loaded : PageLoadState()
    object LoadedFromCache : PageLoadState()
}
