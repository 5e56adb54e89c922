package com.dalrolio.android.search.ui.searchsuggest

import io.reactivex.rxjava3.functions.Consumer as f

class SearchSuggestPresenter {

    /** Error consumer that ignores the error it receives. */
    class ErrorConsumer<T> : f<Throwable> {
        companion object {
            val instance: ErrorConsumer<Any> = ErrorConsumer()
        }
        override fun accept(result: Throwable) { }
    }

}
