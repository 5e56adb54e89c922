/*
 * Handles a reply typed into a notification's inline input. onReceive reads the reply from the
 * RemoteInput results and the notification id, type and conversation id from the intent extras. It
 * stores them in fields, because the request callbacks and showReplyNotification use them after
 * onReceive has returned. Only a Messages notification sends the reply. A successful send then
 * fetches the conversation's unread count and broadcasts it. Every path that is taken replaces the
 * original notification with a short sent or error notice.
 */
package com.dalrolio.android.services.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.messaging.ConversationUnreadCountRequest;
import com.dalrolio.android.appdata.webrequests.messaging.SendConversationMessageRequest;
import com.dalrolio.android.model.network.ConversationMessage;
import com.dalrolio.android.utils.ObjectDirtyEvent;
import com.dalrolio.android.util.BasicBroadcastReceiver;

import java.util.ArrayList;

public class InlineReplyBroadcastReceiver extends BasicBroadcastReceiver {
    /**
     * These fields are set in onReceive before any request runs and are read later by the
     * callbacks and showReplyNotification.
     */
    private int notificationId;
    private String notificationType;
    private String conversationId;
    private Context context;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle receivedContent = RemoteInput.getResultsFromIntent(intent);
        // The results are null when the intent carries no RemoteInput results, and then the
        // broadcast is ignored and no notice is shown.
        if (receivedContent != null) {
            final String reply = receivedContent.getString("extra_text_reply");
            String pushId = intent.getStringExtra("extra_notification_push_id");
            // Defaults to 0 when the extra is missing, and this id is used both to cancel the
            // original notification and to post the notice.
            notificationId = intent.getIntExtra("extra_notification_id", 0);
            conversationId = intent.getStringExtra("conversation_id");
            notificationType = intent.getStringExtra("extra_notification_type");
            this.context = context;
            // Any other type, including a missing one, skips the send and shows the error notice
            // instead.
            if (Notifier.NotificationType.Messages.toString().equals(notificationType)) {
                AppData.logEvent(EventIri.PushNotificationMessageReply, "push_id", pushId);
                AppData.logEvent(EventIri.MessagingConversationSend);
                // The reply is sent with an empty list as the third argument. The listener decides
                // which notice replaces the notification.
                new SendConversationMessageRequest(conversationId, reply, new ArrayList<String>(), new ApiRequest.ApiRequestListener<ConversationMessage>() {
                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        showReplyNotification(AppData.getContext().getString(R.string.message_reply_error));
                    }

                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, ConversationMessage response) {
                        showReplyNotification(AppData.getContext().getString(R.string.message_reply_sent));
                        AppData.logEvent(EventIri.MessagingConversationSendSuccess);
                        // The unread count is requested only after a successful send. Its errors
                        // are ignored, so no count update is broadcast then.
                        new ConversationUnreadCountRequest(conversationId, new ApiRequest.ApiRequestListener<Integer>() {
                            @Override
                            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                                //no-op
                            }

                            @Override
                            public void onSuccess(ApiRequest<?, ?, ?> request, Integer response) {
                                // Receivers of the messages count update action get the fresh
                                // unread count for this conversation.
                                new ObjectDirtyEvent<>(response, "com.dalrolio.android.messages.count.update").broadcast(InlineReplyBroadcastReceiver.this.context);
                            }
                        }).execute();
                    }
                }).execute();
            } else {
                showReplyNotification(AppData.getContext().getString(R.string.message_reply_error));
            }
        }
    }

    private void showReplyNotification(String message) {
        NotificationCompat.Builder messageResponseNotification = new NotificationCompat.Builder(context, com.dalrolio.android.notification.NotificationBuilder.GENERAL_CHANNEL)
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(AppData.getContext().getResources().getColor(R.color.red_dark_interface))
                .setContentText(message);
        Notification notification = messageResponseNotification.build();
        // Show the response in the drawer
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The original is cancelled with the notification type as its tag. The notice is then
        // posted under the same id without a tag.
        notificationManager.cancel(notificationType, notificationId);
        notificationManager.notify(notificationId, notification);
    }
}
