/*
 * Runs the block, unblock, flag and delete actions on one conversation and reports their progress
 * through ActionCallbacks and toasts. Each action's result goes to a listener from createAction.
 * That listener notifies the callbacks, shows a message built from the other participant and from
 * whether the conversation has a business, and on success applies the local effect. Flag and
 * delete start from dialog results, which create and submit the request and record an analytics
 * event. mConversation must be set before any of these run, since every path reads it.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.dialogs.StringResultListener;
import com.dalrolio.android.dialogs.UserFeedbackDialog;
import com.dalrolio.android.model.network.Conversation;
import com.dalrolio.android.network.core.actions.ActionResponseListener;
import com.dalrolio.android.network.messaging.BlockUserRequest;
import com.dalrolio.android.network.messaging.DeleteConversationRequest;
import com.dalrolio.android.network.messaging.FlagConversationRequest;
import com.dalrolio.android.network.messaging.UnblockUserRequest;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.NetworkError;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.messaging.apimanagers.MessagingAction;
import com.dalrolio.android.ui.util.ToastUtils;

import kotlin.Unit;

public final class MessagingActionsHelper {
    public interface ActionCallbacks {
        void onActionStarted();
        void onActionSucceeded(MessagingAction action);
        void onActionFailed();
    }

    ActionCallbacks mCallbacks;
    final MessagingHost mHost;

    ActionResponseListener mBlockAction;
    ActionResponseListener mFlagAction;
    ActionResponseListener mUnblockAction;
    ActionResponseListener mDeleteAction;
    FlagConversationRequest mFlagRequest;
    BlockUserRequest mBlockRequest;
    UnblockUserRequest mUnblockRequest;
    DeleteConversationRequest mDeleteRequest;

    Conversation mConversation;

    public MessagingActionsHelper(ActionCallbacks callbacks, MessagingHost host) {
        mCallbacks = callbacks;
        mHost = host;

        mBlockAction = createAction(MessagingAction.BLOCK_USER);
        mFlagAction = createAction(MessagingAction.FLAG_CONVERSATION);
        mUnblockAction = createAction(MessagingAction.UNBLOCK_USER);
        mDeleteAction = createAction(MessagingAction.DELETE_CONVERSATION);
    }

    /**
     * Returns a listener bound to one action, so the shared failure and success handling can pick
     * that action's messages and local effect.
     */
    final ActionResponseListener createAction(final MessagingAction messagingAction) {
        return new ActionResponseListener() {
            @Override
            public final void onFailure(DataRequest<Unit> request, NetworkError error) {
                mCallbacks.onActionFailed();

                // The other participant is found relative to the logged-in user. The business
                // check tells getErrorMessage whether the conversation involves a business.
                String message = messagingAction.getErrorMessage(AppData.instance(),
                        mConversation.getOtherUser(AppData.instance().user.getLoggedInUser()), error,
                        mConversation.getBusiness() != null);
                ToastUtils.showToast(message, 0);
            }

            @Override
            public final void onResponse(DataRequest request, Object unused) {
                mCallbacks.onActionSucceeded(messagingAction);

                String message = messagingAction.getSuccessMessage(AppData.instance(),
                        mConversation.getOtherUser(AppData.instance().user.getLoggedInUser()),
                        mConversation.getBusiness() != null);
                // Empty success messages are not toasted. A flag success passes 1 instead of 0 as
                // the toast's second argument.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(message, messagingAction == MessagingAction.FLAG_CONVERSATION ? 1 : 0);
                }

                // Delete hands the conversation to the host, while block and unblock set the other
                // user's blocked flag on the local object. Flag has no local effect.
                switch (messagingAction) {
                    case DELETE_CONVERSATION:
                        mHost.onConversationDeleted(mConversation);
                        break;

                    case BLOCK_USER:
                        mConversation.getOtherUser(AppData.instance().user.getLoggedInUser()).setBlocked(true);
                        break;
                    case UNBLOCK_USER:
                        mConversation.getOtherUser(AppData.instance().user.getLoggedInUser()).setBlocked(false);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    final StringResultListener flagDialogListener = new StringResultListener() {
        @Override
        public final void onResult(String result) {
            mCallbacks.onActionStarted();
            // Submits the flag for the current conversation with the string the dialog returned,
            // using a new listener from createAction.
            mFlagRequest = new FlagConversationRequest(mConversation.getId(), result, createAction(MessagingAction.FLAG_CONVERSATION));
            mFlagRequest.submit();
            AppData.trackEvent(EventIri.MessagingFlagConversationSend);
        }
    };

    final StringResultListener deleteDialogListener = new StringResultListener() {
        @Override
        public final void onResult(String result) {
            // The delete dialog's string is ignored; confirming is enough to submit the delete for
            // the current conversation.
            mCallbacks.onActionStarted();
            mDeleteRequest = new DeleteConversationRequest(mConversation.getId(), createAction(MessagingAction.DELETE_CONVERSATION));
            mDeleteRequest.submit();
            AppData.trackEvent(EventIri.MessagingConversationDelete);
        }
    };


    /**
     * Asks the user to confirm a delete. The positive button reports a null result to the dialog's
     * listener, and cancel has no listener, so it only closes the dialog.
     */
    public static class DeleteConversationDialog extends UserFeedbackDialog {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.messaging_confirm_delete_title)
                    .setMessage(R.string.messaging_confirm_delete)
                    .setPositiveButton(R.string.messaging_confirm_delete_success_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listener.onResult(null);
                                }
                            })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            return dialog;
        }
    }

}
