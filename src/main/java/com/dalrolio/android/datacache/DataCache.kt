package com.dalrolio.android.datacache

import com.dalrolio.android.serializable.YelpBusiness
import java.util.concurrent.ConcurrentHashMap

/** What the app keeps of the API's answers while it runs, by the keys they were asked with. */
class DataCache {
    /** Answers of one kind, by the arguments they were asked with. */
    class Entries<T> {
        private val entries = ConcurrentHashMap<List<Any>, T>()

        fun put(key: Array<Any>, value: T?) {
            if (value == null) entries.remove(key.toList()) else entries[key.toList()] = value
        }
    }

    /** The kinds of answers kept. */
    class Store {
        /** The answers to the reviews posted. */
        val postedReviews = Entries<Any>()

        /** The businesses, by their id. */
        val businesses = Entries<YelpBusiness>()
    }

    /** Reads and writes the cache for a screen. */
    class Accessor(val store: Store = Store()) {
        /** Keeps [business] as the newest of its id. */
        fun updateBusiness(business: YelpBusiness?) {
            business?.id?.let { store.businesses.put(arrayOf(it), business) }
        }
    }
}
