/*
 * Runs business searches through the repository's search Single and passes the result or error to
 * an optional listener. executeSearch rebuilds the request if needed, subscribes with a success
 * consumer and an error consumer, and keeps that observer so it can be disposed later. Errors are
 * first turned into a small set of exception types, and the listener gets a matching callback for
 * each. If a Lifecycle is passed in, the requester registers itself and disposes the pending
 * search when that lifecycle is destroyed.
 */
package com.dalrolio.android.search.shared

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.R
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.apirequest.ApiRequestException
import com.dalrolio.android.consumer.core.locationmodels.exceptions.BadLocationException
import com.dalrolio.android.consumer.core.locationmodels.exceptions.NoProvidersException
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.requestbase.BaseRequest
import com.dalrolio.android.searchlisteners.SearchRequestListeners
import com.dalrolio.android.model.network.BusinessSearchResponse as SearchResult
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.appdata.webrequests.YelpIOException
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import kotlin.LazyThreadSafetyMode

class SearchRequester @JvmOverloads constructor(lifecycle: Lifecycle? = null) : org.koin.core.component.KoinComponent,
    androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Holds the observer of the most recent search only; each executeSearch call replaces it, and
     * onDestroy disposes whatever is stored here.
     */
    private var searchDisposable: io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*>? = null
    /**
     * The repository is looked up from Koin on first use, not at construction, so Koin must be
     * started before the first search.
     */
    private val requestServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DataRepository>(DataRepository::class, null, null)
    }

    /**
     * A null lifecycle means nothing disposes the search automatically.
     */
    init {
        lifecycle?.addObserver(this)
    }

    /** The searches run through this requester, and the last one attempted. */
    val searchRepository get() = requestServiceLazy.value.searchRepository()

    /**
     * Returns the request that was actually sent, which is a new object when it had to be rebuilt,
     * so callers should keep the returned value rather than their argument.
     */
    fun executeSearch(
        baseRequest: BaseRequest?,
        listener: SearchRequestListeners.Listener<SearchResult>?
    ): SearchRequest {
        if (baseRequest is SearchRequest) {
            var request: SearchRequest = baseRequest
            // Only the rebuilt request is searched and then passed to the listener callbacks.
            if (request.requiresRebuild()) {
                request = request.rebuild()
            }
            val single = requestServiceLazy.value.searchRepository().search(request)
            // Both consumers capture the same request and listener. A null listener turns success
            // and failure into no-ops, and the error consumer keeps RxJava from treating the
            // failure as unhandled.
            val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(SearchResponseConsumer<BusinessSearchResponse>(listener, request),
                io.reactivex.rxjava3.functions.Consumer<Throwable> { error ->
                    if (listener != null) {
                        request.getRequestName()
                        // Example: an ApiException becomes the wrapped exception type carrying the
                        // text id from ErrorType, so it reaches the onError branch below.
                        val yelpException: Exception = toYelpException(error)
                        if (yelpException is NoProvidersException) {
                            listener.onNoProviders()
                        } else if (yelpException is BadLocationException) {
                            listener.onBadLocation(yelpException.getErrorTitle(), yelpException.getErrorMessage())
                        } else {
                            // onError receives the original throwable, not the converted one,
                            // wrapped in an ApiRequestException.
                            listener.onError(request, ApiRequestException("Error executing search request.", error))
                        }
                    }
                })
            single.subscribe(observer)
            // The observer is stored after subscribing. A Single that completes synchronously will
            // already have called the listener by this point.
            searchDisposable = observer
            return request
        }

        // Reached for null and for any BaseRequest that is not a SearchRequest.
        throw ClassCastException("request must be an instance of SearchRequest.")
    }

    /**
     * Fire-and-forget search: with no listener, both the result and any error are dropped.
     */
    fun search(request: BaseRequest) {
        executeSearch(request, null)
    }

    /**
     * Resolves from the global Koin context rather than a scoped one.
     */
    override fun getKoin(): org.koin.core.Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    /**
     * Cancels only the last stored search. If it has already finished, disposing it has no further
     * effect.
     */
    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        searchDisposable?.let { DisposableHelper.dispose(it) }
    }

    private class SearchResponseConsumer<T>(
        private val listener: SearchRequestListeners.Listener<SearchResult>?,
        private val request: SearchRequest
    ) : io.reactivex.rxjava3.functions.Consumer<BusinessSearchResponse> {
        override fun accept(response: BusinessSearchResponse) {
            listener?.onSuccess(request, response)
        }
    }

    companion object {

        /**
         * Bad-location and already-wrapped exceptions pass through unchanged. IO and API errors
         * are wrapped with an error text id. Any other throwable gets the unknown-error string.
         */
        private fun toYelpException(throwable: Throwable): Exception {
            return when {
                throwable is BadLocationException -> throwable
                throwable is YelpException -> throwable
                throwable is YelpIOException -> {
                    YelpException(throwable, throwable.errorCode)
                }
                throwable is NoProvidersException -> {
                    // Returns a fresh instance, so the original exception's message and cause are
                    // not carried forward.
                    NoProvidersException()
                }
                throwable is ApiException -> {
                    ErrorType.getTypeFromException(throwable).let {
                        YelpException(throwable, it.textId)
                    }
                }
                else -> YelpException(throwable, R.string.YPErrorUnknown)
            }
        }
    }
}
