package com.dalrolio.android.pageloadevents

import com.dalrolio.android.pageload.PageLoadState

/** The thread's page moved to [state]; posted for the presenters sharing the thread's bus. */
data class PageLoadStateEvent(val state: PageLoadState)
