package com.dalrolio.android.populardishes

import android.os.Bundle
import io.reactivex.rxjava3.observers.DisposableObserver

/** A bundle the report screen left in the bundle cache means a report was sent: thank the user. */
class PopularDishesBundleObserver(private val presenter: PopularDishesPresenter) : DisposableObserver<Bundle>() {
    override fun onNext(bundle: Bundle) = presenter.onFeedbackSent()

    override fun onError(e: Throwable) = Unit

    override fun onComplete() = Unit
}
