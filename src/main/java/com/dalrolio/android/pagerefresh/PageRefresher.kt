package com.dalrolio.android.pagerefresh

/** Reloads the page the conversation thread is shown in, when the messages ask for it. */
interface PageRefresher {
    fun refresh()
}
