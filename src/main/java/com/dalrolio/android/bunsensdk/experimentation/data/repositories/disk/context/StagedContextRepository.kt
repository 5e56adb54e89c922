/*
 * Keeps a lazily created disk cache of BunsenGenericContext entries, each wrapped in
 * ContextCacheEntry so its JSON holds the value under a "context" key.
 */
package com.dalrolio.android.bunsensdk.experimentation.data.repositories.disk.context

import com.squareup.moshi.JsonClass
import com.dalrolio.android.bunsensdk.experimentation.data.models.context.BunsenGenericContext
import com.dalrolio.android.nf.JsonName
import com.dalrolio.android.qo.FileWriterFactory

/**
 * Stages [BunsenGenericContext] entries in a disk cache.
 */
class StagedContextRepository(
    fileWriterFactory: FileWriterFactory
) {
    // Created lazily on first access
    val contextCache = lazy {
        // Runs once, on the first read of contextCache.value; every later read returns the same
        // writer.
        fileWriterFactory.create(
            "serialized_context_cache.cache",
            ContextCacheEntry::class.java
        )
    }

    @JsonClass(generateAdapter = true)
    data class ContextCacheEntry(
        @JsonName(name = "context") val context: BunsenGenericContext
    )
}
