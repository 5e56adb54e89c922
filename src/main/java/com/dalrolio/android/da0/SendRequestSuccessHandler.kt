package com.dalrolio.android.da0

import com.dalrolio.android.messaging.addtoproject.AddToProjectPresenter
import com.dalrolio.android.messaging.addtoproject.AddToProjectResult
import com.dalrolio.android.messaging.addtoproject.AddToProjectStatus
import com.dalrolio.android.messaging.addtoproject.ConnectionsResult
import io.reactivex.rxjava3.functions.Consumer

/**
 * The request reached the project: with more businesses able to take it, the sheet offers their
 * quotes too; otherwise it shows its success.
 */
class SendRequestSuccessHandler(
    private val presenter: AddToProjectPresenter,
    private val hasMoreProviders: Boolean,
    @Suppress("UNUSED_PARAMETER") projectId: String
) : Consumer<ConnectionsResult> {
    override fun accept(result: ConnectionsResult) {
        val status = if (hasMoreProviders) AddToProjectStatus.ADDITIONAL_QUOTES else AddToProjectStatus.SUCCESS
        presenter.pushState(AddToProjectResult.Success(status))
    }
}
