package com.dalrolio.android.cache

/** The key of an entry in one of the app's in-memory caches. */
data class CacheKey(val key: String)
