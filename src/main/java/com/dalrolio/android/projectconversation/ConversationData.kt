package com.dalrolio.android.projectconversation

import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.conversations.ProjectConversation
import com.dalrolio.android.model.network.Feedback
import com.dalrolio.android.projectsdata.Project
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the conversation thread's presenters share about the conversation open: its id, the
 * project it belongs to (if any), the business and what they learn of them as the thread loads.
 */
class ConversationData(
    val conversationId: String,
    var projectId: String? = null,
    val usePrefetchedProjectState: Boolean = false
) {
    var businessId: String? = null
    var conversation: ProjectConversation? = null
    var projectStatus: ProjectStatus? = null
    var draftText: String? = null
    var businessInfo: BusinessInfo? = null
    var phoneNumber: String? = null
    var feedback: Feedback? = null

    /** The business of the conversation: its id and, once loaded, the business itself. */
    class BusinessInfo(val businessId: String?, val business: YelpBusiness?)
    var iriSource: IriSource? = null
    var isProjectWorkspaceEnabled: Boolean = false
    var isYelpGuaranteed: Boolean = false
    var guaranteeDetails: Any? = null
    var quoteRequestCreated: Boolean = false
    var projectBusinessId: String? = null
    val projectFlow = MutableStateFlow<Project?>(null)
    val conversationActiveData: StateFlow<YelpBusiness?> = MutableStateFlow(null)

    /** Whether a project's conversation is bound (a plain conversation never is). */
    val isProjectConversation: Boolean get() = conversation != null

    fun hasYelpGuarantee(): Boolean = isYelpGuaranteed
}
