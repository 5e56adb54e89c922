package com.dalrolio.android.dialogs

/**
 * The places in this app that links to other apps name as their origin.
 */
object UriUtils {
    const val URI_CONSUMER_APP_LOCATION_PAGE = "consumer_app_location_page"
}
