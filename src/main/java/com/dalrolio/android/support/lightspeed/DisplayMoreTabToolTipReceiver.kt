package com.dalrolio.android.support.lightspeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives broadcast message to display the tool tip on more tab.
 */
internal class DisplayMoreTabToolTipReceiver(private val delegate: LightspeedViewDelegate) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The intent's contents are ignored. Every broadcast posts the same tooltip event.
        delegate.sendEvent(LightspeedEvent.DisplayMoreTabToolTip)
    }
}
