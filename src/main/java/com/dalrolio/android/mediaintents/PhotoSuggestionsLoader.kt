package com.dalrolio.android.mediaintents

import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.Loader
import com.dalrolio.android.photosuggestions.PhotoSuggestionSource
import com.dalrolio.android.uicommon.PhotoSuggestion

/** Loads, off the main thread, the photos of [source] taken near [location] and hands them to [callback]. */
class PhotoSuggestionsLoader(
    private val context: Context,
    private val location: Location,
    private val callback: Callback,
    private val source: PhotoSuggestionSource,
) : LoaderManager.LoaderCallbacks<List<PhotoSuggestion>> {

    interface Callback {
        /** The suggestions were found: [photo] is the first of [list], null for none. */
        fun onSuggestionsLoaded(photo: PhotoSuggestion?, list: MutableList<*>)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<PhotoSuggestion>> =
        object : AsyncTaskLoader<List<PhotoSuggestion>>(context) {
            override fun onStartLoading() = forceLoad()
            override fun loadInBackground(): List<PhotoSuggestion> = source.suggestionsNear(location)
        }

    override fun onLoadFinished(loader: Loader<List<PhotoSuggestion>>, data: List<PhotoSuggestion>) {
        callback.onSuggestionsLoaded(data.firstOrNull(), data.toMutableList())
    }

    override fun onLoaderReset(loader: Loader<List<PhotoSuggestion>>) {}
}
