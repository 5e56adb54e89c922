package com.dalrolio.android.projectrequests

import com.dalrolio.android.apis.mobileapi.models.ProjectActions
import com.dalrolio.android.messaging.addtoproject.AddToProjectStatus
import java.util.UUID

/**
 * What the add-to-project sheet knows: the [params] its opener hands it (`project_id`,
 * `business_id`, `modal_id`, `starting_action`, `is_more_providers_eligible`), and what it learned
 * of the project since.
 */
class AddToProjectRepository {
    val params: MutableMap<String, Any?> = mutableMapOf()
    var status: AddToProjectStatus = AddToProjectStatus.UNCONTACTED
    var modalId: String = UUID.randomUUID().toString()
    var startingAction: ProjectActions? = null
    var project: ProjectActions.Project? = null
    var conversation: ProjectActions.Conversation? = null
    var suggestedConnections: List<ProjectActions.SuggestedConnection> = emptyList()
    var adRequestId: String? = null
}
