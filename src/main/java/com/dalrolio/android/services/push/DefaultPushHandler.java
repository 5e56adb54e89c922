/*
 * Base push handler. handlePush is final and pairs whatever constructNotification builds with
 * getId's value, which is 1 unless a subclass overrides it. The default notification opens the
 * push's "url" link with the handler's type as an extra and the app name as title.
 * updateForAggregation does nothing, so subclasses change only the pieces they override.
 */
package com.dalrolio.android.services.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Pair;

import com.dalrolio.android.R;

import java.util.Map;

class DefaultPushHandler implements Notifier.PushNotificationHandler {

    /**
     * Protected so subclasses can build their own intents and fetch their own strings from it.
     */
    protected Context mContext;
    private Notifier.NotificationType mType;

    DefaultPushHandler(Context context, Notifier.NotificationType type) {
        mType = type;
        mContext = context;
    }

    @Override
    public final Pair<Integer, Notification> handlePush(Map<String, String> details, String message) {
        int id = getId(details, message);
        Notification notification = constructNotification(details, message);
        return Pair.create(id, notification);
    }

    @Override
    public void updateForAggregation(int nbrNotifications, Pair<Integer, Notification> pair) {}

    protected Notification constructNotification(Map<String, String> details, String message) {
        Notification pushNotification = new Notification(R.drawable.app_icon, message, System
                .currentTimeMillis());
        Intent intent = new Intent();
        intent.setData(Uri.parse(details.get("url")));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The type given to the constructor travels with the intent, keyed by the enum class name.
        intent.putExtra(Notifier.NotificationType.class.getName(), (Parcelable) mType);
        // CANCEL_CURRENT drops any matching pending intent before a new one is made, and IMMUTABLE
        // keeps its intent from being changed by whoever fires it.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notifier.setLatestEventInfo(pushNotification, mContext, mContext.getText(R.string.app_name), message,
                contentIntent);
        pushNotification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        return pushNotification;
    }

    protected int getId(Map<String, String> details, String message) {
        return 1;
    }

}
