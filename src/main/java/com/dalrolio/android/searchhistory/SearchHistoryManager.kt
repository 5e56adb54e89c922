package com.dalrolio.android.searchhistory

/**
 * The searches stacked on one another (a search opened from another search's list), most recent
 * on top.
 */
object SearchHistoryManager {
    val stack = SearchHistoryStack()
}
