package com.dalrolio.android.workspaceheader

import android.view.View
import com.dalrolio.android.messaging.ConversationThreadFragment
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState

/** The projects workspace's header of a conversation: tells the thread's presenter it was tapped. */
class WorkspaceHeaderClickListener(
    private val fragment: ConversationThreadFragment,
    private val viewState: ConversationThreadState.ProjectsWorkspaceHeaderData,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.fireEvent(ConversationThreadEvent.ConversationHeaderClicked())
    }
}
