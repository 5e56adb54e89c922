/*
 * Reports any error from a single icon's educator impression to RxJavaPlugins.onError, wrapped in
 * OnErrorNotImplementedException, for the global Rx error hook.
 */
package com.dalrolio.android.home.ui.model.header

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

internal object OnCategoryLoadedErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        RxJavaPlugins.onError(OnErrorNotImplementedException(error))
    }
}
