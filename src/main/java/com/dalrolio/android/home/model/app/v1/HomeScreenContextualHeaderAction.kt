/*
 * Describes a header button's action: a URL opened in the app or in a browser. The url may be
 * null.
 */
package com.dalrolio.android.home.model.app.v1

data class HomeScreenContextualHeaderAction(
    val type: HeaderActionType,
    val url: String?
) {
    enum class HeaderActionType {
        OPEN_APP_URL,
        OPEN_BROWSER_URL
    }

    companion object {
        /**
         * A single shared fallback that opens an in-app search URL.
         */
        val defaultAction = HomeScreenContextualHeaderAction(
            type = HeaderActionType.OPEN_APP_URL,
            url = "yelp:///search?terms=Unique+Restaurants"
        )
    }
}
