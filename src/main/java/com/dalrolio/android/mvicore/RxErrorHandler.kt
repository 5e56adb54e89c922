package com.dalrolio.android.mvicore

import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.functions.Consumer

/** Reports the error that ended a background task of a presenter. */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        YelpLog.remoteError(error)
    }
}
