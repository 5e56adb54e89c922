package com.dalrolio.android.photosuggestions

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.Loader
import com.google.android.gms.maps.model.LatLng

/**
 * Loads, off the main thread, the photos to suggest: those the screen was opened with, then those
 * of [source] taken near [latLng]; hands their ids to [callbacks] when there are any.
 */
class SuggestionsLoader(
    private val context: Context,
    private val latLng: LatLng?,
    private val callbacks: SuggestionsLoaderCallbacks,
    private val initialSuggestions: List<Uri>,
    private val source: PhotoSuggestionSource
) : LoaderManager.LoaderCallbacks<Cursor> {

    interface SuggestionsLoaderCallbacks {
        /** [libraryCursor]: the suggested media (their ids), [photoSuggestionsIds] the same ids. */
        fun onLibraryAndSuggestionsLoaded(libraryCursor: Cursor, photoSuggestionsIds: List<Int>)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = object : AsyncTaskLoader<Cursor>(context) {
        override fun onStartLoading() = forceLoad()

        override fun loadInBackground(): Cursor {
            val near = latLng?.let { place ->
                source.suggestionsNear(Location("").apply { latitude = place.latitude; longitude = place.longitude }).map { it.uri }
            }.orEmpty()
            val ids = (initialSuggestions + near).mapNotNull { it.lastPathSegment?.toIntOrNull() }.distinct()
            return MatrixCursor(arrayOf(MediaStore.MediaColumns._ID)).apply { ids.forEach { addRow(arrayOf<Any>(it)) } }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        val ids = idsOf(data)
        if (ids.isNotEmpty()) {
            callbacks.onLibraryAndSuggestionsLoaded(data, ids)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    companion object {
        /** The media ids of the cursor's rows. */
        @JvmStatic
        fun idsOf(cursor: Cursor): List<Int> {
            val column = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val ids = ArrayList<Int>()
            cursor.moveToPosition(-1)
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(column))
            }
            return ids
        }
    }
}
