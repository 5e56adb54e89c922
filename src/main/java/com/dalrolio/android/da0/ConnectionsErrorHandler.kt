package com.dalrolio.android.da0

import com.dalrolio.android.messaging.addtoproject.AddToProjectPresenter
import com.dalrolio.android.messaging.addtoproject.AddToProjectResult
import io.reactivex.rxjava3.functions.Consumer

/** The project could not be sent to the suggested businesses: the sheet says so. */
class ConnectionsErrorHandler(
    private val presenter: AddToProjectPresenter,
    @Suppress("UNUSED_PARAMETER") projectId: String,
    @Suppress("UNUSED_PARAMETER") attempt: Int
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.pushState(AddToProjectResult.Error(throwable))
    }
}
