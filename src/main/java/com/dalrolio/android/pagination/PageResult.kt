package com.dalrolio.android.pagination

/** What became of a page a [Pager] asked for. */
sealed class PageResult {
    /** A page is loading ([inProgress]), or has loaded and its items joined the pager's. */
    data class Loading(val inProgress: Boolean) : PageResult()

    /** The first page holds nothing. */
    object Empty : PageResult()

    /** The page failed to load. */
    data class Error(val throwable: Throwable) : PageResult()
}
