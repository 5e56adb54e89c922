/*
 * Turns check-in pushes into notifications and chooses the id each is posted under. handlePush
 * builds a VIEW intent on the "url" detail and routes it through the login requirement. It pairs
 * the notification with DEFAULT_CHECK_IN_ID, or, when the link carries is_comment=1, with a
 * checksum of its last path segment. updateForAggregation rewrites a default-id notification into
 * a count summary, and getNotificationIdFromUri applies the same id rule to a bare link.
 */
package com.dalrolio.android.services.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.dalrolio.android.R;
import com.dalrolio.android.services.WeakChecksum;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.friendcheckins.NearbyCheckIns;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

public class CheckinPushNotification implements Notifier.PushNotificationHandler {

    /**
     * Shared id of all non-comment check-ins; its string form "1" is also the is_comment value
     * that marks a comment, and it is the count above which aggregation applies.
     */
    public static final int DEFAULT_CHECK_IN_ID = 1;
    private static final String QUERY_PARAM_IS_COMMENT = "is_comment";

    private final Context mContext;
    private final WeakChecksum mCheckSum;

    public CheckinPushNotification(Context context) {
        mContext = context;
        mCheckSum = new WeakChecksum();
    }

    @Override
    public Pair<Integer, Notification> handlePush(Map<String, String> details, String message) {
        Notification notify = new Notification(R.drawable.app_icon, message,
                System.currentTimeMillis());

        Intent host = new Intent();
        String pushLink = details.get("url");
        Uri pushLinkUri = Uri.parse(pushLink);
        host.setData(pushLinkUri);
        notify.tickerText = message;
        host.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        host.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.setAction(Intent.ACTION_VIEW);
        host.putExtra(Notifier.NotificationType.class.getName(), (Parcelable) Notifier.NotificationType.Checkin);
        notify.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        CharSequence contentTitle = mContext.getText(R.string.push_notification_title);
        int id = DEFAULT_CHECK_IN_ID;

        // A missing is_comment parameter gives null, so the comparison fails and id stays 1; a
        // link ending /abc?is_comment=1 gets the checksum id of "abc" instead.
        if (TextUtils.equals(Integer.toString(DEFAULT_CHECK_IN_ID),
                pushLinkUri.getQueryParameter(QUERY_PARAM_IS_COMMENT))) {
            id = getIdForCheckInId(pushLinkUri.getLastPathSegment());
        }

        // The pending intent is made from the returned intent, so a tap passes through the login
        // requirement before reaching the link.
        host = ActivityLogin.requireLoginForNextIntent(mContext, 0, host);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, host, 0);
        Notifier.setLatestEventInfo(notify, mContext, contentTitle, message, contentIntent);
        return Pair.create(id, notify);
    }

    @Override
    public void updateForAggregation(int number, Pair<Integer, Notification> pair) {
        // Only the shared default-id notification is summarized, and only once more than one has
        // arrived; pair.second is edited in place to show the count and to open NearbyCheckIns.
        if (pair.first == DEFAULT_CHECK_IN_ID && number > DEFAULT_CHECK_IN_ID) {
            Notification pushNotification = pair.second;
            CharSequence contentTitle = mContext.getText(R.string.push_notification_title);
            CharSequence contentText = mContext.getString(
                    R.string.push_notifications_many_checkin, number);
            Intent intent = new Intent(mContext, NearbyCheckIns.class);
            PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
            Notifier.setLatestEventInfo(pushNotification, mContext, contentTitle, contentText, contentIntent);
        }
    }

    /** The id the notification of a check-in link is posted under (see handlePush). */
    public static int getNotificationIdFromUri(Uri pushLinkUri) {
        if (TextUtils.equals(Integer.toString(DEFAULT_CHECK_IN_ID),
                pushLinkUri.getQueryParameter(QUERY_PARAM_IS_COMMENT))) {
            // getIdForCheckInId never touches the context, so a throwaway instance with a null
            // context suffices.
            return new CheckinPushNotification(null).getIdForCheckInId(pushLinkUri.getLastPathSegment());
        }
        return DEFAULT_CHECK_IN_ID;
    }

    /**
     * Checksums the default-charset bytes of the id and keeps the low 32 bits through the int
     * cast; an IOException from the checksum yields 0.
     */
    public int getIdForCheckInId(String checkInId) {
        try {
            return (int) mCheckSum.computeCheckSum(new ByteArrayInputStream(checkInId.getBytes()));
        } catch (IOException e) {
            return 0;
        }
    }

}
