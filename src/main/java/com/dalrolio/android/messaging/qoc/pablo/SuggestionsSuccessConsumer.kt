/*
 * Receives a suggestion search response and passes its results to the adapter. The value is cast
 * to PostSuggestLocationV1ResponseData, and a null results list leaves the adapter unchanged.
 */
package com.dalrolio.android.messaging.qoc.pablo

import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.apis.mobileapi.models.PostSuggestLocationV1ResponseData
import com.dalrolio.android.qocadapters.LocationSuggestionsAdapter

internal class SuggestionsSuccessConsumer<T>(private val adapter: LocationSuggestionsAdapter) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        (obj as PostSuggestLocationV1ResponseData).results?.let {
            adapter.setSuggestions(it)
        }
    }
}
