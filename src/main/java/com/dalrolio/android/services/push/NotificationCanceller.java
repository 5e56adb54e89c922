package com.dalrolio.android.services.push;

import android.app.NotificationManager;
import android.content.Context;

import com.dalrolio.android.model.enums.NotificationType;

/**
 * Takes away a push notification the user has acted on. {@link Notifier} posts each under its
 * type's name and its id.
 */
public class NotificationCanceller {

    public static void cancel(Context context, NotificationType type, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(type.toString(), id);
    }
}
