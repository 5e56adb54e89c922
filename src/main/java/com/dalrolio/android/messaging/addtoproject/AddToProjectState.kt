package com.dalrolio.android.messaging.addtoproject

import com.dalrolio.android.apis.mobileapi.models.ProjectActions
import com.dalrolio.android.states.MviState

/** What the add-to-project sheet shows, or where it goes. */
sealed class AddToProjectState : MviState() {
    object Loading : AddToProjectState()
    object ShowSuccess : AddToProjectState()
    class ShowUncontacted(val project: ProjectActions.Project) : AddToProjectState()
    class ShowContactedWithMessage(
        val project: ProjectActions.Project,
        val conversation: ProjectActions.Conversation
    ) : AddToProjectState()
    class ShowContacted(val conversation: ProjectActions.Conversation) : AddToProjectState()
    object ShowAdditionalQuotes : AddToProjectState()
    class ShowError(val message: String?) : AddToProjectState()
    object NavigateToQoc : AddToProjectState()
    class NavigateToProject(val projectId: String) : AddToProjectState()
    class NavigateToProjectDetails(val projectId: String) : AddToProjectState()
    class NavigateToConversation(val conversationId: String) : AddToProjectState()
}
