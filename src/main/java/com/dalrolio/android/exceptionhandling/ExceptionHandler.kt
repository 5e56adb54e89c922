package com.dalrolio.android.exceptionhandling

import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.functions.Consumer

/** Reports a failure of a presenter's background work. */
fun exceptionHandler(): Consumer<Throwable> = Consumer { YelpLog.remoteError(it) }
