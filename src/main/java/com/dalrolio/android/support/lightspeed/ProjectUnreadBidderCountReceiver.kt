package com.dalrolio.android.support.lightspeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives a project unread event and posts the event
 */
internal class ProjectUnreadBidderCountReceiver(private val delegate: LightspeedViewDelegate) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Passes false, so the badges are refreshed from current counts without forcing the
        // more-tab badge.
        delegate.sendEvent(LightspeedEvent.BadgeUpdateReceived(false))
    }
}
