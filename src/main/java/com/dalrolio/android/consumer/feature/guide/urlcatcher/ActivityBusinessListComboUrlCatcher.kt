/*
 * Handles a deep link that opens a combined list of businesses. The intent is first checked
 * against one allowed scheme and path; if that check throws, the error is reported and the
 * activity ends. Otherwise the last path segment is split on commas into aliases, and a title is
 * taken from the query or a default string. Both are handed to the intent builder, and the
 * resulting list screen opens before this activity finishes.
 */
package com.dalrolio.android.consumer.feature.guide.urlcatcher

import android.annotation.SuppressLint
import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.urlcatcher.UrlCatcherBuilder
import com.dalrolio.android.util.YelpLog
import org.koin.core.component.KoinComponent

/**
 * Deeplink catcher for combo business list <br/>
 * The last path segment after /bizs_map/ holds comma-separated business aliases.
 */
@SuppressLint("A11yActivityTestCoverage")
class ActivityBusinessListComboUrlCatcher : YelpUrlCatcherActivity(), KoinComponent {

    /**
     * Filled in onCreate from the last path segment; it stays null when the link has no path
     * segments, and that null is passed on to the intent builder.
     */
    var aliases: Array<String>? = null
    /**
     * Receives exactly one title in onCreate, either the query value or the default string.
     */
    var titles: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val builder = UrlCatcherBuilder.fromIntent(this.intent)
            builder.allow("yelp", "/bizs_map/")
            // verify throws SecurityException when the intent matches no allowed scheme and path
            // pair; the return below then skips all further handling of the link.
            builder.verify()
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            finish()
            return
        }

        val data = intent.data
        if (data != null) {
            val lastPathSegment = data.lastPathSegment
            aliases = lastPathSegment?.let {
                // A limit of 0 puts no cap on the number of pieces, so a segment "a,b,c" gives
                // three aliases.
                Regex(",").split(it, 0).toTypedArray()
            }

            val title = data.getQueryParameter("title")
            // An empty value such as "?title=" is treated like a missing one and falls back to the
            // default string.
            if (title == null || title.isEmpty()) {
                titles.add(resources.getString(R.string.suggested_businesses))
            } else {
                titles.add(title)
            }

            val bizsListParams = AppDataBase.instance()
                    .intentFetcher()
                    .businessIntents()
                    .businessListIntents()
                    .comboIntent(applicationContext, aliases, titles)

            goToScreen(bizsListParams, true)
            finish()
        }
    }

    override fun requiresLogin(): Boolean = false
}
