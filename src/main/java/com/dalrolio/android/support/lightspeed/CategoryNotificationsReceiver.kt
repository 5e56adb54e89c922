/*
 * Turns any received broadcast into a badge update event without the more-tab badge flag; the
 * intent contents are ignored.
 */
package com.dalrolio.android.support.lightspeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives a category notification and posts the event
 */
internal class CategoryNotificationsReceiver(private val delegate: LightspeedViewDelegate) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        delegate.sendEvent(LightspeedEvent.BadgeUpdateReceived(false))
    }
}
