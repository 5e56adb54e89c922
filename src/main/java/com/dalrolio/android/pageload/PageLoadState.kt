package com.dalrolio.android.pageload

/** Where the conversation thread's page is: loading, loaded, or shown from the messages kept. */
sealed class PageLoadState {
    object Loading : PageLoadState()
    object Loaded : PageLoadState()
    object LoadedFromCache : PageLoadState()
}
