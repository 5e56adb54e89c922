package com.dalrolio.android.paginator

import com.dalrolio.android.pagination.LoadDirection
import java.util.concurrent.atomic.AtomicReference

/** A thread loaded a page at a time, by keys of type [K]; [pageState] holds the items loaded. */
interface Paginator<K, T> {
    val pageState: AtomicReference<List<T>>

    /** Loads the page in [direction]; [onLoaded] gets its key and items. */
    fun get(direction: LoadDirection, force: Boolean, onLoaded: (K?, List<T>) -> Unit)

    /** The page state [reducer] makes of the current one. */
    fun reduce(reducer: (List<T>) -> List<T>): List<T>
}
