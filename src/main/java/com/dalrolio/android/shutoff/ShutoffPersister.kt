package com.dalrolio.android.shutoff

/**
 * Keeps each endpoint's [ShutoffRecord] across restarts.
 */
interface ShutoffPersister {
    /** The record last saved for the endpoint, or a fresh one when none was saved. */
    fun load(endpoint: String): ShutoffRecord

    fun save(record: ShutoffRecord)
}
