package com.dalrolio.android.repository

import kotlin.coroutines.CoroutineContext

/**
 * The repository behind project archiving.
 */
interface ArchiveRepository {
    /** The context archive requests run in. */
    fun coroutineContext(): CoroutineContext
}
