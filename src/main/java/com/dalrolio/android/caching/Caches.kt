package com.dalrolio.android.caching

import com.dalrolio.android.cache.CacheKey
import java.util.concurrent.ConcurrentHashMap

/** The app's in-memory caches, which last while the app runs. */
interface Caches {

    /** What the caches hold. */
    class Store {
        /** The server's id of each photo uploaded, by the path of the file it was uploaded from. */
        val uploadedPhotoIds: MutableMap<CacheKey, String> = ConcurrentHashMap()
    }

    class Impl : Caches {
        val store = Store()
    }
}
