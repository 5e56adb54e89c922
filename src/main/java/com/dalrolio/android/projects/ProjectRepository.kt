package com.dalrolio.android.projects

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.serviceslib.projects.model.MessagingProject
import io.reactivex.rxjava3.core.Single

/** The user's projects on the server. */
class ProjectRepository {
    /** One project, with the quotes of its businesses. */
    fun getProject(projectId: String): Single<MessagingProject> =
        MessagingApiRequest(RequestType.GET, "messaging/project/$projectId/v1", MessagingProject::parse).single()
}
