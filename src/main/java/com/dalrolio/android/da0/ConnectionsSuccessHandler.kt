package com.dalrolio.android.da0

import com.dalrolio.android.apis.mobileapi.models.ProjectConnectionsResponse
import com.dalrolio.android.messaging.addtoproject.AddToProjectPresenter
import com.dalrolio.android.messaging.addtoproject.AddToProjectResult
import com.dalrolio.android.messaging.addtoproject.AddToProjectStatus
import io.reactivex.rxjava3.functions.Consumer

/** The project was sent to the suggested businesses: the sheet shows its success. */
class ConnectionsSuccessHandler(
    private val presenter: AddToProjectPresenter,
    @Suppress("UNUSED_PARAMETER") projectId: String
) : Consumer<ProjectConnectionsResponse> {
    override fun accept(response: ProjectConnectionsResponse) {
        presenter.pushState(AddToProjectResult.Success(AddToProjectStatus.SUCCESS))
    }
}
