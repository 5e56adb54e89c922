package com.dalrolio.android.services.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Pair;

import com.dalrolio.android.notification.NotificationBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a push message into the notification its type's handler builds and posts it, tagged with
 * the type's name.
 */
public class Notifier {

    /** The kinds of push message, told apart by the path of the link they carry. */
    public enum NotificationType implements Parcelable {
        Default,
        Checkin("check_in", "check_ins"),
        Compliments("compliments"),
        Messages("message", "messaging"),
        Deal("deal", "deals", "my_deals"),
        UserAlert("alerts");

        private final String[] mIdentifiers;

        NotificationType(String... identifiers) {
            mIdentifiers = identifiers;
        }

        static NotificationType fromUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                List<String> segments = Uri.parse(url).getPathSegments();
                for (NotificationType type : values()) {
                    for (String identifier : type.mIdentifiers) {
                        if (segments.contains(identifier)) {
                            return type;
                        }
                    }
                }
            }
            return Default;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Creator<NotificationType> CREATOR = new Creator<NotificationType>() {
            @Override
            public NotificationType createFromParcel(Parcel source) {
                return values()[source.readInt()];
            }

            @Override
            public NotificationType[] newArray(int size) {
                return new NotificationType[size];
            }
        };
    }

    /** Builds the notification of one kind of push message. */
    public interface PushNotificationHandler {
        /** The notification's id and the notification for a message and its details. */
        Pair<Integer, Notification> handlePush(Map<String, String> details, String message);

        /** Updates a notification standing for the given number of messages of its kind. */
        void updateForAggregation(int number, Pair<Integer, Notification> pair);
    }

    /**
     * How many messages of each type and id are showing: once their notification is gone (opened,
     * as a tap takes it away, or dismissed), the next message counts from one.
     */
    private static final Map<String, Integer> sCounts = new HashMap<String, Integer>();

    private final Context mContext;

    public Notifier(Context context) {
        mContext = context;
    }

    /** A message that came through Google's push service. */
    public void handlePush(PushNotification notification) {
        post(notification.getDetails(), notification.getMessage());
    }

    private void post(Map<String, String> details, String message) {
        NotificationType type = NotificationType.fromUrl(details.get("url"));
        Pair<Integer, Notification> pair = handlerFor(type).handlePush(details, message);
        String key = type + ":" + pair.first;
        NotificationManager manager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int number;
        synchronized (sCounts) {
            Integer count = isShowing(manager, type.toString(), pair.first) ? sCounts.get(key) : null;
            number = count == null ? 1 : count + 1;
            sCounts.put(key, number);
        }
        handlerFor(type).updateForAggregation(number, pair);
        if (type == NotificationType.Messages) {
            // a message's notification takes a typed reply, which the inline reply receiver sends to the
            // conversation the message names, else the one its link names (as the inbox link catcher reads it)
            Uri link = Uri.parse(details.get("url"));
            List<String> segments = link.getPathSegments();
            int at = segments.indexOf(segments.contains("project") ? "conversation" : "inbox") + 1;
            String conversation = details.containsKey("conversation_id") ? details.get("conversation_id")
                    : at > 0 && at < segments.size() ? segments.get(at) : link.getQueryParameter("conversation_id");
            if (conversation != null) {
                PushNotificationManager.INSTANCE.onMessagePush(conversation); // an open thread of it loads the message
            }
            android.content.Intent reply = new android.content.Intent(mContext, InlineReplyBroadcastReceiver.class)
                    .putExtra("conversation_id", conversation).putExtra("extra_notification_id", pair.first)
                    .putExtra("extra_notification_type", type.toString()).putExtra("extra_notification_push_id", details.get("push_id"));
            PendingIntent sent = PendingIntent.getBroadcast(mContext, pair.first, reply,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            pair = Pair.create(pair.first, Notification.Builder.recoverBuilder(mContext, pair.second).addAction(
                    new Notification.Action.Builder(null, mContext.getString(com.dalrolio.android.R.string.reply), sent)
                            .addRemoteInput(new android.app.RemoteInput.Builder("extra_text_reply").build()).build()).build());
        }
        // a push linking to the user's orders goes on the order updates channel, any other on the general one
        String channel = Uri.parse(String.valueOf(details.get("url"))).getPathSegments().contains("orders")
                ? NotificationBuilder.ORDER_UPDATES_CHANNEL : NotificationBuilder.GENERAL_CHANNEL;
        pair = Pair.create(pair.first, Notification.Builder.recoverBuilder(mContext, pair.second).setChannelId(channel).build());
        manager.notify(type.toString(), pair.first, pair.second);
    }

    private static boolean isShowing(NotificationManager manager, String tag, int id) {
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (shown.getId() == id && tag.equals(shown.getTag())) {
                return true;
            }
        }
        return false;
    }

    private PushNotificationHandler handlerFor(NotificationType type) {
        return type == NotificationType.UserAlert ? new UserAlertNotification(mContext)
                : type == NotificationType.Deal ? new DealPushNotification(mContext)
                : type == NotificationType.Checkin ? new CheckinPushNotification(mContext)
                : new DefaultPushHandler(mContext, type);
    }

    /** Sets a notification's title, text and the intent its tap sends, through its builder. */
    static void setLatestEventInfo(Notification notification, Context context, CharSequence title,
            CharSequence text, PendingIntent contentIntent) {
        Notification built = Notification.Builder.recoverBuilder(context, notification)
                .setContentTitle(title).setContentText(text).setContentIntent(contentIntent).build();
        notification.extras = built.extras;
        notification.contentIntent = contentIntent;
    }
}
