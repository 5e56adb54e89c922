package com.dalrolio.android.home.ui.model.header

import io.reactivex.rxjava3.functions.Consumer as ResponseConsumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins as RxErrorHandler

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

/**
 * Reports educator impression failures for loaded category icons to the global Rx error handler.
 */
internal object OnCategoriesLoadedErrorHandler : ResponseConsumer<Throwable> {
    override fun accept(error: Throwable) {
        RxErrorHandler.onError(OnErrorNotImplementedException(error))
    }
}
