package com.dalrolio.android.messagingui

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.messaging.apimanagers.MessagingAction
import com.dalrolio.android.messagingrequests.DeleteConversationRequest
import com.dalrolio.android.model.network.Conversation
import com.dalrolio.android.ui.util.UiUtils
import org.json.JSONObject

/**
 * Tells the thread how a conversation action ([action]) it asked for went, and says so with the
 * action's message. A kept block or unblock marks the other user so; a kept delete goes to the host.
 */
class UserActionCallback(
    private val helper: UserActionsHelper,
    private val action: MessagingAction
) : ApiRequest.Callback<Unit> {

    /**
     * A block or unblock answered to a thread rebuilt after a turn, which has not read its conversation again yet, waits
     * for it: its toast names the user, and the user is marked.
     */
    private fun heldUntilConversation(answer: () -> Unit): Boolean =
        (helper.conversation == null && (action == MessagingAction.BLOCK_USER || action == MessagingAction.UNBLOCK_USER))
            .also { held -> if (held) helper.heldAnswers += answer }

    override fun onSuccess(request: ApiRequest<*, *, *>?, result: Unit) {
        if (heldUntilConversation { onSuccess(request, result) }) return
        val conversation = helper.conversation
        val user = conversation?.otherUser(AppData.instance().loginManager.userId)
        if (action == MessagingAction.BLOCK_USER || action == MessagingAction.UNBLOCK_USER) {
            user?.setBlocked(action == MessagingAction.BLOCK_USER)
        }
        helper.actionListener.onActionSuccess(action)
        val message = action.getSuccessMessage(AppData.instance(), user, conversation?.business != null)
        if (!message.isNullOrEmpty()) {
            UiUtils.showToast(message, if (action == MessagingAction.FLAG_CONVERSATION) 1 else 0)
        }
        if (action == MessagingAction.DELETE_CONVERSATION) {
            // a thread rebuilt after a turn takes the answer back before it has read its conversation again: the request names it
            helper.activityListener.onConversationDeleted(conversation
                ?: Conversation.CREATOR.parse(JSONObject().put("id", (request as DeleteConversationRequest).conversationId)))
        }
    }

    override fun onError(request: ApiRequest<*, *, *>?, e: YelpException) {
        if (heldUntilConversation { onError(request, e) }) return
        helper.actionListener.onActionError(action, e)
        val conversation = helper.conversation
        UiUtils.showToast(action.getErrorMessage(AppData.instance(),
            conversation?.otherUser(AppData.instance().loginManager.userId), e, conversation?.business != null), 0)
    }
}
