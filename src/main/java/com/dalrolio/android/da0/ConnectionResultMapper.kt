package com.dalrolio.android.da0

import com.dalrolio.android.messaging.addtoproject.AddToProjectPresenter
import com.dalrolio.android.messaging.addtoproject.AddToProjectResult
import com.dalrolio.android.messaging.addtoproject.ConnectionsResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** A project that could not be sent to the business: the sheet says so, and the request ends there. */
class ConnectionResultMapper(
    private val presenter: AddToProjectPresenter,
    @Suppress("UNUSED_PARAMETER") projectId: String
) : Function<Throwable, SingleSource<ConnectionsResult>> {
    override fun apply(throwable: Throwable): SingleSource<ConnectionsResult> {
        presenter.pushState(AddToProjectResult.Error(throwable))
        return Single.error(throwable)
    }
}
