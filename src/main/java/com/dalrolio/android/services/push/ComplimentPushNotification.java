/*
 * Turns one incoming push into an Android Notification that shows the English ticker as both
 * ticker and body text and opens the payload's "url" value through a VIEW intent. The caller
 * supplies the running count shown on the notification, and gets back the built Notification to
 * post itself.
 */
package com.dalrolio.android.services.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.dalrolio.android.R;

import java.util.Map;

/**
 * Push notification handler which displays the pushed message.  Clicking on
 * the notification opens the url given in the payload.
 *
 */
public class ComplimentPushNotification implements Notifier.PushNotificationHandler {

    private Context mContext;

    public ComplimentPushNotification(Context context) {
        mContext = context;
    }

    @Override
    public Notification handlePush(int currentNumber, Map<String, String> metas, String enTicker, String deTicker) {

        Notification n = new Notification(R.drawable.app_icon, enTicker, System.currentTimeMillis());
        Intent vI = new Intent();

        // The target comes from the "url" entry of the push metadata, and the system picks
        // whichever activity handles ACTION_VIEW for that data.
        vI.setData(Uri.parse(metas.get("url")));
        vI.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        vI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        vI.setAction(Intent.ACTION_VIEW);
        // The cast selects the Parcelable overload of putExtra; the extra is keyed by the enum's
        // class name, so a receiver can read the notification type under that key.
        vI.putExtra(Notifier.NotificationType.class.getName(), (Parcelable) Notifier.NotificationType.Compliments);

        n.number = currentNumber;
        // AUTO_CANCEL removes the notification when tapped, and ONLY_ALERT_ONCE keeps sound and
        // vibration from repeating when a notification already showing is updated.
        n.flags |= Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONLY_ALERT_ONCE;

        // ONE_SHOT lets the intent fire only once, and UPDATE_CURRENT puts this intent's extras
        // into an existing matching PendingIntent instead of keeping the old ones.
        PendingIntent contentIntent = PendingIntent.getActivity( mContext, 0, vI,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT );

        Notifier.setLatestEventInfo(n, mContext, mContext.getText(R.string.push_notification_title), enTicker, contentIntent);

        return n;
    }

}
