package com.dalrolio.android.projects

import com.dalrolio.android.apis.mobileapi.models.LocalAd
import com.dalrolio.android.apis.mobileapi.models.ProjectActions
import com.dalrolio.android.apis.mobileapi.models.ProjectConnection
import com.dalrolio.android.apis.mobileapi.models.ProjectConnectionsResponse
import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.serviceslib.projects.model.MessagingProject
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONObject

/** The user's projects on the server. */
class ProjectRepository {
    /** One project, with the quotes of its businesses. */
    fun getProject(projectId: String): Single<MessagingProject> =
        MessagingApiRequest(RequestType.GET, "messaging/project/$projectId/v1", MessagingProject::parse).single()

    /** What [projectId] offers a request about to be added to it. */
    fun getProjectActions(projectId: String): Single<ProjectActions> =
        MessagingApiRequest(RequestType.GET, "messaging/project/$projectId/actions/v1", ProjectActions::parse).single()

    /** Sends the project to [connections] (the [localAds] among them, as ads); the businesses it reached. */
    fun createConnections(
        projectId: String,
        connections: List<ProjectConnection>,
        localAds: List<LocalAd>,
        modalId: String,
        source: String
    ): Single<ProjectConnectionsResponse> =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/connections/v1", ProjectConnectionsResponse::parse)
            .param("connections", JSONArray(connections.map { it.toJson() }).toString())
            .param("local_ads", JSONArray(localAds.map { it.toJson() }).toString())
            .param("modal_id", modalId)
            .param("source", source)
            .single()

    /** Asks [businessId] (none: the businesses the project suits) to connect with the project. */
    fun requestConnection(businessId: String, projectId: String, modalId: String): Single<JSONObject> =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/request_connection/v1") { it }
            .param("business_id", businessId.ifEmpty { null })
            .param("modal_id", modalId)
            .single()
}
