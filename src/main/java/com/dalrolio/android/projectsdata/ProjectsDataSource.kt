package com.dalrolio.android.projectsdata

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.projectmodels.ProjectAppointment
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx3.await
import org.json.JSONObject

/** A project of the workspace: its name, whether it is archived, the photos attached to it. */
data class Project(
    val id: String,
    val name: String,
    val status: ProjectStatus,
    val attachments: List<String>,
    val communicationPreference: String? = null,
    val businesses: List<Business> = emptyList(),
) {
    /** A business of the project: its appointment with the user and its guarantee. */
    data class Business(
        val id: String,
        val appointment: ProjectAppointment? = null,
        val isYelpGuaranteed: Boolean = false,
        val guaranteeDetails: Any? = null,
    )

    companion object {
        /** Reads the API's answer (its `project` object; `status` "archived" or active). */
        fun parse(answer: JSONObject): Project {
            val project = answer.optJSONObject("project") ?: JSONObject()
            val attachments = project.optJSONArray("attachments")
            return Project(
                project.optString("id"),
                project.optString("name"),
                if (project.optString("status") == "archived") ProjectStatus.Archived else ProjectStatus.Active,
                (0 until (attachments?.length() ?: 0)).map { attachments!!.getString(it) },
            )
        }
    }
}

/** The user's projects: loaded from the API, kept to be observed by the screens showing them. */
interface ProjectsDataSource {
    /** The project as last loaded, and each time it is loaded again. */
    fun observeProject(projectId: String): Flow<Project>

    /** Loads the project. */
    suspend fun getProject(projectId: String): Project

    suspend fun getProjectStatus(projectId: String): ProjectStatus

    /** Marks what the project received as read. */
    suspend fun markProjectRead(projectId: String)

    /** Whether archiving goes straight to the API (else the user confirms it first). */
    fun requiresBackendArchive(): Boolean

    fun requiresBackendUnarchive(): Boolean

    suspend fun archive(projectId: String)

    suspend fun unarchive(projectId: String)

    fun rename(projectId: String, newName: String): Completable

    /** A page of the user's projects from [pageToken] (null: the first), and the token of the next (null after the last). */
    suspend fun getProjects(pageToken: String?): Pair<List<Project>, String?>
}

/**
 * The projects through the messaging API (`messaging/project/<id>/v1`, the path the project's
 * other requests use here; read, archive, unarchive and rename are paths chosen here, as is the
 * list's `messaging/projects/v1`, paged by `page_token`).
 */
class ApiProjectsDataSource : ProjectsDataSource {
    private val projects = MutableStateFlow<Map<String, Project>>(emptyMap())

    override fun observeProject(projectId: String): Flow<Project> =
        projects.mapNotNull { it[projectId] }.distinctUntilChanged()

    override suspend fun getProject(projectId: String): Project {
        val project = MessagingApiRequest(RequestType.GET, "messaging/project/$projectId/v1", Project::parse).single().await()
        projects.value = projects.value + (projectId to project)
        return project
    }

    override suspend fun getProjectStatus(projectId: String): ProjectStatus =
        (projects.value[projectId] ?: getProject(projectId)).status

    override suspend fun markProjectRead(projectId: String) {
        post("messaging/project/$projectId/read")
    }

    override fun requiresBackendArchive(): Boolean = true

    override fun requiresBackendUnarchive(): Boolean = true

    override suspend fun archive(projectId: String) {
        post("messaging/project/$projectId/archive")
        getProject(projectId)
    }

    override suspend fun unarchive(projectId: String) {
        post("messaging/project/$projectId/unarchive")
        getProject(projectId)
    }

    override fun rename(projectId: String, newName: String): Completable =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/rename", { it })
            .param("name", newName)
            .single()
            .ignoreElement()

    override suspend fun getProjects(pageToken: String?): Pair<List<Project>, String?> =
        MessagingApiRequest(RequestType.GET, "messaging/projects/v1", { answer ->
            val projects = answer.optJSONArray("projects")
            val page = (0 until (projects?.length() ?: 0)).map {
                Project.parse(JSONObject().put("project", projects!!.getJSONObject(it)))
            }
            page to answer.optString("next_page_token").ifEmpty { null }
        }).param("page_token", pageToken).single().await()

    private suspend fun post(path: String) {
        MessagingApiRequest(RequestType.POST, path, { it }).single().await()
    }
}
