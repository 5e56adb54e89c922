package com.dalrolio.android.home.ui.model.header

import com.dalrolio.android.rxfunctions.ResponseConsumer
import com.dalrolio.android.rxplugins.RxErrorHandler

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

/**
 * Reports educator click-action failures to the global Rx error handler instead of dropping them.
 */
internal object OnCategoryClickedErrorHandler : ResponseConsumer<Throwable> {
    override fun accept(error: Throwable) {
        RxErrorHandler.onError(OnErrorNotImplementedException(error))
    }
}
