/*
 * Plain enum of destination constants with no fields or methods; declaration order sets each
 * ordinal.
 */
package com.dalrolio.android.support.lightspeed

enum class DeeplinkDestination {
    COLLECTIONS,
    SEARCH_SUGGEST,
    SEARCH_LIST,
    USER_PROFILE,
    BIZ_PAGE,
    ORDER_TAB,
    HOME,
    PROJECTS,
    PROJECT,
    DEFERRED_DESTINATION,
    RECENTLY_VIEWED,
    NONE
}
