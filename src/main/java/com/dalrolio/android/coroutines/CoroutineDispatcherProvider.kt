package com.dalrolio.android.coroutines

import com.dalrolio.android.schedulers.SchedulerProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asCoroutineDispatcher

/**
 * The coroutine dispatchers the presenters run their work on: the I/O pool, the main thread (the
 * main-thread scheduler that [SchedulerProvider] gives) and background computation.
 */
class CoroutineDispatcherProvider(schedulers: SchedulerProvider = SchedulerProvider()) {
    val io: CoroutineDispatcher = Dispatchers.IO
    val main: CoroutineDispatcher = schedulers.main.asCoroutineDispatcher()

    fun io(): CoroutineDispatcher = io

    fun background(): CoroutineDispatcher = Dispatchers.Default

    fun backgroundContext(): CoroutineDispatcher = background()
}
