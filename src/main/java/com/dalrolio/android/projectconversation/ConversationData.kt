package com.dalrolio.android.projectconversation

import com.dalrolio.android.conversations.ProjectConversation
import com.dalrolio.android.model.network.Feedback
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus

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
}
