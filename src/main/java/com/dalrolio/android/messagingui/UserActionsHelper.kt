package com.dalrolio.android.messagingui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalrolio.android.R
import com.dalrolio.android.dialogs.ReportDialog
import com.dalrolio.android.messaging.apimanagers.MessagingAction
import com.dalrolio.android.messagingrequests.BlockUserRequest
import com.dalrolio.android.messagingrequests.DeleteConversationRequest
import com.dalrolio.android.messagingrequests.FlagConversationRequest
import com.dalrolio.android.messagingrequests.UnblockUserRequest
import com.dalrolio.android.model.network.Conversation

/**
 * The actions on a conversation from its thread's menu (report, block, unblock, delete): their
 * requests, kept through pauses by the hosting screen, and what they tell the thread.
 */
class UserActionsHelper(
    val actionListener: ActionListener,
    activityListener: MessagingActivityListener?
) {
    /** Hears an action start and end. */
    interface ActionListener {
        fun onActionSuccess(action: MessagingAction)

        fun onActionError(action: MessagingAction, error: Throwable)

        fun onActionStarted()
    }

    val activityListener: MessagingActivityListener = requireNotNull(activityListener) {
        "The containing activity must implement the MessagingActivityListener interface"
    }

    /** The conversation acted on; the answers held until it came (see [UserActionCallback]) are told once it is set. */
    var conversation: Conversation? = null
        set(value) {
            field = value
            if (value != null) heldAnswers.toList().also { heldAnswers.clear() }.forEach { it() }
        }
    val heldAnswers = mutableListOf<() -> Unit>()

    var flagRequest: FlagConversationRequest? = null
    var blockRequest: BlockUserRequest? = null
    var unblockRequest: UnblockUserRequest? = null
    var deleteRequest: DeleteConversationRequest? = null

    val flagCallback = UserActionCallback(this, MessagingAction.FLAG_CONVERSATION)
    val blockCallback = UserActionCallback(this, MessagingAction.BLOCK_USER)
    val unblockCallback = UserActionCallback(this, MessagingAction.UNBLOCK_USER)
    val deleteCallback = UserActionCallback(this, MessagingAction.DELETE_CONVERSATION)

    /** Reports the conversation with the reason given. */
    val flagDialogListener = ReportDialog.Listener { reason ->
        conversation?.let {
            actionListener.onActionStarted()
            flagRequest = FlagConversationRequest(it.id, reason, flagCallback).also { request -> request.execute() }
        }
    }

    /** Deletes the conversation once the user confirms. */
    val deleteDialogListener = DeleteConversationDialog.Listener {
        conversation?.let {
            actionListener.onActionStarted()
            deleteRequest = DeleteConversationRequest(it.id, deleteCallback).also { request -> request.execute() }
        }
    }

    /** Asks whether to delete the conversation. */
    class DeleteConversationDialog : DialogFragment() {
        fun interface Listener {
            fun onDeleteConfirmed()
        }

        var listener: Listener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_conversation_confirmation)
                .setPositiveButton(R.string.delete) { _, _ -> listener?.onDeleteConfirmed() }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }
}
