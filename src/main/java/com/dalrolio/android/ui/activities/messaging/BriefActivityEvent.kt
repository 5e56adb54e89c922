package com.dalrolio.android.ui.activities.messaging

import android.content.Context
import android.content.Intent

/**
 * What a short-lived screen asks the app to do once it closes (open the privacy settings, ...),
 * told in a broadcast within the app ([ACTION], the event's name as [EXTRA_EVENT]) to whichever
 * screen handles it.
 */
enum class BriefActivityEvent {
    PRIVACY_SETTINGS;

    fun fire(context: Context) {
        context.sendBroadcast(Intent(ACTION).setPackage(context.packageName).putExtra(EXTRA_EVENT, name))
    }

    companion object {
        const val ACTION = "com.dalrolio.android.brief_activity_event"
        const val EXTRA_EVENT = "event"
    }
}
