package com.dalrolio.android.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The coroutine context a presenter's background work runs in (the I/O pool unless given). */
class CoroutineContextProvider(val context: CoroutineContext = Dispatchers.IO) {
    fun coroutineContext(): CoroutineContext = context
}
