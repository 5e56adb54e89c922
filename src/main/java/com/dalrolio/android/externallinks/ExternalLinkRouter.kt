package com.dalrolio.android.externallinks

import android.content.Context
import android.content.Intent
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.searchintents.SearchIntentFactory

/**
 * The screen of the app a link from outside it opens: a search link (path `/search`, its term in
 * `terms`, its place in `location`, as the app builds them) opens the search results list for its terms there, marked as started from
 * outside the app. Other links have no screen here.
 */
object ExternalLinkRouter {

    @JvmStatic
    fun resolveIntent(context: Context, intent: Intent): Intent? {
        val uri = intent.data ?: return null
        if (uri.isOpaque || uri.pathSegments.firstOrNull() != "search") {
            return null
        }
        val request = SearchRequest(uri.getQueryParameter("location"), 1)
        request.searchTerm = uri.getQueryParameter("terms").orEmpty()
        return SearchIntentFactory.getInstance().createIntent(context, request)
            .putExtra("yelp:external_request", true)
    }

    @JvmStatic
    fun route(context: Context, intent: Intent): Intent? = resolveIntent(context, intent)
}
