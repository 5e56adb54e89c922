package com.dalrolio.android.pagination

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A list loaded a page at a time: [loadPage] gives a page's items and the key of the page after it
 * (null after the last), from the key it is given (null for the first page). Each page's outcome is
 * told through [results]; the last one is kept for a collector that comes later.
 */
class Pager<K : Any, T : Any>(
    private val loadPage: suspend (K?) -> Pair<List<T>, K?>,
) : PaginationScrollListener.Paginator {
    private val results = MutableSharedFlow<PageResult>(replay = 1, extraBufferCapacity = 8)
    private val mutex = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var items: List<T> = emptyList()
    private var nextKey: K? = null
    private var ended = false
    private var failed = false

    fun results(): Flow<PageResult> = results

    /** The items of the pages loaded so far. */
    fun items(): List<T> = items

    /** Loads the first page again; its items replace those loaded. */
    suspend fun reload() = mutex.withLock {
        load(null, replace = true)
    }

    /** Loads the page that failed again. */
    suspend fun retry() = mutex.withLock {
        if (failed) load(nextKey, replace = items.isEmpty())
    }

    /** Loads the next page, unless the last one has loaded, one failed or one is loading. */
    override fun loadNextPage() {
        if (ended || failed || mutex.isLocked) return
        scope.launch {
            mutex.withLock {
                if (!ended && !failed) load(nextKey, replace = false)
            }
        }
    }

    private suspend fun load(key: K?, replace: Boolean) {
        results.emit(PageResult.Loading(true))
        val page = try {
            loadPage(key)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failed = true
            results.emit(PageResult.Error(e))
            return
        }
        failed = false
        items = if (replace) page.first else items + page.first
        nextKey = page.second
        ended = page.second == null
        results.emit(if (items.isEmpty()) PageResult.Empty else PageResult.Loading(false))
    }
}
