package com.dalrolio.android.projectconversations

import com.dalrolio.android.messaging.conversationthread.ConversationEvent
import com.dalrolio.android.messaging.conversationthread.projectconversation.ArchiveProjectPresenter
import io.reactivex.rxjava3.functions.Action

/** The project is unarchived: the conversation's presenter takes it as it takes the backend's unarchive. */
class UnarchiveCompleteAction(
    private val presenter: ArchiveProjectPresenter,
    private val projectId: String
) : Action {
    override fun run() {
        presenter.onProjectUnarchivedInBackend(ConversationEvent.ProjectUnarchivedInBackend(projectId))
    }
}
