/*
 * Handles a failed suggestion search by setting the adapter's suggestions to an empty list, which
 * clears whatever was shown.
 */
package com.dalrolio.android.messaging.qoc.pablo

import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.qocadapters.LocationSuggestionsAdapter

internal class SuggestionsErrorConsumer<T>(private val adapter: LocationSuggestionsAdapter) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        adapter.setSuggestions(emptyList())
    }
}
