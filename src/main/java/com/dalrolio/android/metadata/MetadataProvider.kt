package com.dalrolio.android.metadata

/**
 * An event or state that carries metadata to attach to its bus envelope.
 */
interface MetadataProvider {
    fun metadata(): Map<String, Any?>
}
