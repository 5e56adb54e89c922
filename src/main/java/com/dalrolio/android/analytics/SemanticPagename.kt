/*
 * Maps each semantic page to an optional alias, with null meaning none.
 */
package com.dalrolio.android.analytics

enum class SemanticPagename(val alias: String?) {
    BUSINESS_PAGE("biz"),
    NEARBY_PAGE("nearby"),
    SEARCH_RESULTS_PAGE("search_results"),
    NO_SEMANTIC_PAGENAME(null)
}
