/*
 * Lists screens for error logging, each with a short name.
 */
package com.dalrolio.android.util.errorlogger.parameters

enum class ErrorLoggerScreen(
    private val screenName: String,
) {
    SEARCH("serp"),
    HOME("home"),
    BIZ_DETAILS("business_details");

    /**
     * SEARCH prints as serp, not SEARCH.
     */
    override fun toString() = screenName
}
