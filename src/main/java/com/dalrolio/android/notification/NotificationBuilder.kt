package com.dalrolio.android.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Builds a notification on the notification channel [channelId] (none before Android 8): its title
 * and text, and the fields the caller sets on [notification] itself (its icon).
 */
class NotificationBuilder(context: Context, channelId: String?) {
    private val builder = NotificationCompat.Builder(context, channelId ?: "")
    val notification = Notification()

    fun setContentTitle(title: CharSequence?): NotificationBuilder = apply { builder.setContentTitle(title) }

    fun setContentText(text: CharSequence?): NotificationBuilder = apply { builder.setContentText(text) }

    fun build(): Notification = builder.setSmallIcon(notification.icon).build()
}
