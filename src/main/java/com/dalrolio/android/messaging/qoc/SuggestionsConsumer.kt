/*
 * Puts the results of a location suggestion response into the adapter; null results leave earlier
 * suggestions in place.
 */
package com.dalrolio.android.messaging.qoc

import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.apis.mobileapi.models.PostSuggestLocationV1ResponseData
import com.dalrolio.android.questions.SuggestionsAdapter

class SuggestionsConsumer<T>(
        private val adapter: SuggestionsAdapter
): Consumer<T>{
    override fun accept(data: T) {
        // Any other data type throws ClassCastException here.
        val suggestions = (data as PostSuggestLocationV1ResponseData).results
        if (suggestions != null) {
            adapter.setSuggestions(suggestions)
        }
    }
}
