package com.dalrolio.android.dispatchers

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine dispatchers the presenters run their work on (the background, [io]) and hand its
 * results to the views on ([main], the main thread).
 */
interface DispatcherProvider {

    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun main(): CoroutineDispatcher = MAIN

    /** The context of a presenter's background work. */
    fun context(): CoroutineContext = io()

    /** [context] under the name the quote request's presenter calls it. */
    fun coroutineContext(): CoroutineContext = context()

    /** The app's dispatchers. */
    object Default : DispatcherProvider

    private companion object {
        val MAIN: CoroutineDispatcher by lazy {
            val handler = Handler(Looper.getMainLooper())
            Executor { command -> handler.post(command) }.asCoroutineDispatcher()
        }
    }
}
