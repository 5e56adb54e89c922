package com.dalrolio.android.servicesexceptions

import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.functions.Consumer

/** Reports a failure of the services screens' background work. */
fun createExceptionHandler(): Consumer<Throwable> = Consumer { YelpLog.remoteError(it) }
