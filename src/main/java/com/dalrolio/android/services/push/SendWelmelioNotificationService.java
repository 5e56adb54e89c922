package com.dalrolio.android.services.push;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

/**
 * The Welmelio notifications: a notification opens its catcher with the payload's link as the
 * intent's data.
 */
public final class SendWelmelioNotificationService {

    private SendWelmelioNotificationService() {
    }

    /** The link of the notification the catcher was opened with, for this app's screens only. */
    public static Intent getDeeplinkIntent(Intent notificationIntent) {
        Intent deeplink = new Intent(Intent.ACTION_VIEW, notificationIntent.getData());
        deeplink.setPackage(AppData.instance().getPackageName());
        return deeplink;
    }
}
