/*
 * Reports any error from the category-icons impression Single to RxJavaPlugins.onError, wrapped in
 * OnErrorNotImplementedException, so it reaches the global Rx error hook.
 */
package com.dalrolio.android.home.ui.model.header

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

internal object OnCategoriesLoadedErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        RxJavaPlugins.onError(OnErrorNotImplementedException(error))
    }
}
