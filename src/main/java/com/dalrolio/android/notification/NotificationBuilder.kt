package com.dalrolio.android.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalrolio.android.R

/**
 * Builds a notification on the notification channel [channelId] (the app's general one when none is
 * named): its title and text, and the fields the caller sets on [notification] itself (its icon).
 */
class NotificationBuilder(context: Context, channelId: String?) {
    private val builder = NotificationCompat.Builder(context, channelId ?: GENERAL_CHANNEL)
    val notification = Notification()

    fun setContentTitle(title: CharSequence?): NotificationBuilder = apply { builder.setContentTitle(title) }

    fun setContentText(text: CharSequence?): NotificationBuilder = apply { builder.setContentText(text) }

    fun build(): Notification = builder.setSmallIcon(notification.icon).build()

    companion object {
        /** The channel of the order updates pushes, which the order tracking screen asks to have on. */
        const val ORDER_UPDATES_CHANNEL = "ORDER_UPDATES_PUSH"

        /** The channel of every other notification. */
        const val GENERAL_CHANNEL = "GENERAL"

        /** Creates the channels the notifications are posted on (Android 8 and later drop one posted on none). */
        @JvmStatic
        fun createChannels(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getSystemService(NotificationManager::class.java).createNotificationChannels(listOf(
                    NotificationChannel(ORDER_UPDATES_CHANNEL, context.getString(R.string.notification_channel_order_updates),
                        NotificationManager.IMPORTANCE_HIGH),
                    NotificationChannel(GENERAL_CHANNEL, context.getString(R.string.notification_channel_general),
                        NotificationManager.IMPORTANCE_DEFAULT)))
            }
        }
    }
}
