/*
 * Builds the notification for a user alert push, which DefaultPushHandler.handlePush pairs with id
 * 1. The VIEW intent on the "url" link carries the alert type as a string. It is wrapped by the
 * login requirement before a one-shot pending intent is made from it, so the tap goes through that
 * wrapper.
 */
package com.dalrolio.android.services.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.model.enums.NotificationType;
import com.dalrolio.android.onboarding.ui.ActivityLogin;

import java.util.Map;

public class UserAlertNotification extends DefaultPushHandler {

    public UserAlertNotification(Context context) {
        super(context, Notifier.NotificationType.UserAlert);
    }

    @Override
    protected Notification constructNotification(Map<String, String> details, String message) {

        Notification notification = new Notification(R.drawable.app_icon, message,
                System.currentTimeMillis());

        Intent intent = new Intent();
        String pushLink = details.get("url");
        Uri pushLinkUri = Uri.parse(pushLink);
        intent.setData(pushLinkUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The type is derived from the link's path segments and travels as its enum constant name,
        // not as a Parcelable like the other handlers' type extra.
        intent.putExtra("notification_type_string", NotificationType.typeFromUri(pushLinkUri.getPathSegments()).name());
        intent = ActivityLogin.requireLoginForNextIntent(mContext, 0, intent);

        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

        // ONE_SHOT allows a single tap, and UPDATE_CURRENT refreshes the extras of any matching
        // pending intent.
        final PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT
                                | PendingIntent.FLAG_UPDATE_CURRENT);
        Notifier.setLatestEventInfo(notification, mContext, mContext.getString(R.string.push_notification_title),
                message, contentIntent);
        return notification;
    }

}
