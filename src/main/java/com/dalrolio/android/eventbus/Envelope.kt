package com.dalrolio.android.eventbus

/**
 * A posted event or state with the time it was posted, its class and any metadata attached.
 */
class Envelope<T>(val timestamp: Long, val payload: T, val type: Class<*>) {
    val metadata = LinkedHashMap<String, Any?>()

    fun attachMetadata(values: Map<String, Any?>) {
        metadata.putAll(values)
    }
}
