package com.dalrolio.android.mediagallery

import android.database.Cursor
import com.dalrolio.android.photosuggestions.SuggestionsLoader
import io.reactivex.functions.Consumer

/** Suggestions found are handed to the screen, with their ids. */
class CursorConsumer(private val callbacks: SuggestionsLoader.SuggestionsLoaderCallbacks) : Consumer<Cursor> {
    override fun accept(cursor: Cursor) {
        val ids = SuggestionsLoader.idsOf(cursor)
        if (ids.isNotEmpty()) {
            callbacks.onLibraryAndSuggestionsLoaded(cursor, ids)
        }
    }
}
