package com.dalrolio.android.notificationdismiss;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.dalrolio.android.model.enums.NotificationType;

/**
 * Takes down the notifications of a type once the screen they lead to is open. Notifications are
 * posted tagged with their type's name.
 */
public final class NotificationDismisser {
    private NotificationDismisser() {
    }

    /** Cancels the notification of the type with the id given, or all of that type when the id is null. */
    public static void dismiss(Context context, NotificationType type, Integer id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || type == null) {
            return;
        }
        if (id != null) {
            manager.cancel(type.name(), id);
            return;
        }
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (type.name().equals(shown.getTag())) {
                manager.cancel(shown.getTag(), shown.getId());
            }
        }
    }
}
