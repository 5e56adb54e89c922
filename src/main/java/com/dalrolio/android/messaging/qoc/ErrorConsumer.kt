/*
 * Clears the suggestions adapter to an empty list whenever it receives a value, ignoring the value
 * itself.
 */
package com.dalrolio.android.messaging.qoc

import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.questions.SuggestionsAdapter

class ErrorConsumer<T>(
        private val adapter: SuggestionsAdapter
): Consumer<T>{
    override fun accept(data: T) {
        adapter.setSuggestions(emptyList())
    }
}
