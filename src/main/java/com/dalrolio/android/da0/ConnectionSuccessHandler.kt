package com.dalrolio.android.da0

import com.dalrolio.android.messaging.addtoproject.AddToProjectPresenter
import com.dalrolio.android.messaging.addtoproject.AddToProjectResult
import com.dalrolio.android.messaging.addtoproject.AddToProjectStatus
import com.dalrolio.android.messaging.addtoproject.ConnectionsResult
import io.reactivex.rxjava3.functions.Consumer

/**
 * The project was sent to the business: the sheet shows its success; when no business took it,
 * the project opens instead, to find others there.
 */
class ConnectionSuccessHandler(
    private val presenter: AddToProjectPresenter,
    private val projectId: String,
    @Suppress("UNUSED_PARAMETER") businessId: String
) : Consumer<ConnectionsResult> {
    override fun accept(result: ConnectionsResult) {
        if (result == ConnectionsResult.SUCCESS_WITH_EMPTY_CONNECTED_BIZ_LIST) {
            presenter.pushState(AddToProjectResult.ProjectSummary(projectId))
        } else {
            presenter.pushState(AddToProjectResult.Success(AddToProjectStatus.SUCCESS))
        }
    }
}
