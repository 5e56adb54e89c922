/*
 * Enumerates loggable error cases, each with a fixed numeric id and a readable message text.
 */
package com.dalrolio.android.util.errorlogger.parameters

enum class ErrorLoggerMessage(
    val id: Int,
    val message: String,
) {
    SEARCH_ERROR(1, "Search Error Displayed."),
    SEARCH_INFINITE_LOADING(2, "Infinite loading error"),
    HOME_ERROR(3, "Home Error Displayed"),
    SEARCH_NO_RESULTS(4, "No Results"),
    SEARCH_ASYNC_ERROR(5, "Search Async Response Failure"),
    BIZ_COMPONENT_ERROR(6, "Biz Error Displayed"),
    /**
     * Ids run 1 through 7 with no repeats.
     */
    COSMO_COMPONENT_ID_ERROR(7, "Unknown Component ID")
}
