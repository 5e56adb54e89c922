package com.dalrolio.android.support.lightspeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives broadcast message to display the badge on more tab.
 */
internal class DisplayMoreTabBadgeReceiver(private val delegate: LightspeedViewDelegate) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Passes true, so the more-tab badge shows whatever the badge counts are.
        delegate.sendEvent(LightspeedEvent.BadgeUpdateReceived(true))
    }
}
