package com.dalrolio.android.presentererrors

import com.dalrolio.android.util.YelpLog

/** Reports a failure of [owner]'s background work that no state of its screen shows. */
class PresenterErrorHandler(private val owner: Any) {
    fun onError(error: Throwable) {
        YelpLog.remoteError(owner, error)
    }
}
