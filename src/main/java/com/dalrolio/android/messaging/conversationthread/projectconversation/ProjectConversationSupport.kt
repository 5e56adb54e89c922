package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.conversationlogging.ConversationThreadLogEvent
import com.dalrolio.android.projects.banner.ProjectBanner
import com.dalrolio.android.projects.banner.ProjectBannerConfig
import com.dalrolio.android.projectsdata.Project
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.util.ResourceProvider
import org.json.JSONObject

/** Project events are logged for a project's conversation only. */
fun shouldLogProjectEvents(state: ConversationData): Boolean = state.isProjectConversation

/** The event logged when a project conversation's unarchive sheet shows. */
fun unarchiveBottomSheetEvent(projectId: String?, conversationId: String, entryPoint: EntryPoints) =
    ConversationThreadLogEvent(
        "unarchive_bottom_sheet_view", projectId, null, conversationId,
        JSONObject(mapOf("entry_point" to entryPoint.value)).toString(),
    )

/** The project's record of the business [businessId], if the project holds it. */
fun findProjectBusiness(project: Project, businessId: String?): Project.Business? =
    project.businesses.firstOrNull { it.id == businessId }

fun buildProjectBanner(project: Project, business: YelpBusiness, config: ProjectBannerConfig, resources: ResourceProvider): ProjectBanner? =
    config.banner(project, business, resources)
