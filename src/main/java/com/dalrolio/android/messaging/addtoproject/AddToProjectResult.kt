package com.dalrolio.android.messaging.addtoproject

import com.dalrolio.android.projectrequests.AddToProjectRepository
import com.dalrolio.android.states.MviState

/** What the add-to-project presenter found or decided. */
sealed class AddToProjectResult : MviState() {
    object Loading : AddToProjectResult()
    class Error(val throwable: Throwable?) : AddToProjectResult()
    class ConnectionError : AddToProjectResult()
    /** The sheet's status is known: it shows the screen of [status]. */
    class Success(val status: AddToProjectStatus) : AddToProjectResult()
    class SuggestedBusinessesOptedOut(val projectId: String) : AddToProjectResult()
    object NewProject : AddToProjectResult()
    class Conversation(val conversationId: String) : AddToProjectResult()
    class ProjectDetails(val projectId: String) : AddToProjectResult()
    class ProjectSummary(val projectId: String) : AddToProjectResult()

    /** The sheet's state for this result, given what is known of the project ([holder]). */
    fun toViewState(holder: AddToProjectRepository): AddToProjectState = when (this) {
        Loading -> AddToProjectState.Loading
        is Error -> AddToProjectState.ShowError(throwable?.message)
        is ConnectionError -> AddToProjectState.ShowError(null)
        is Success -> when (status) {
            AddToProjectStatus.UNCONTACTED ->
                holder.project?.let { AddToProjectState.ShowUncontacted(it) }
            AddToProjectStatus.CONTACTED ->
                holder.conversation?.let { AddToProjectState.ShowContacted(it) }
            AddToProjectStatus.CONTACTED_HAS_NEW_MESSAGE -> holder.conversation?.let { conversation ->
                holder.project?.let { AddToProjectState.ShowContactedWithMessage(it, conversation) }
            }
            AddToProjectStatus.SUCCESS -> AddToProjectState.ShowSuccess
            AddToProjectStatus.ADDITIONAL_QUOTES -> AddToProjectState.ShowAdditionalQuotes
        } ?: AddToProjectState.ShowError(null)
        is SuggestedBusinessesOptedOut -> AddToProjectState.ShowSuccess
        NewProject -> AddToProjectState.NavigateToQoc
        is Conversation -> AddToProjectState.NavigateToConversation(conversationId)
        is ProjectDetails -> AddToProjectState.NavigateToProjectDetails(projectId)
        is ProjectSummary -> AddToProjectState.NavigateToProject(projectId)
    }
}
