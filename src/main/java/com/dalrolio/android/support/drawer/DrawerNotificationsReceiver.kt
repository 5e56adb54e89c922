/*
 * Responds to each notification count update broadcast by asking the drawer presenter to refresh
 * its counts.
 */
package com.dalrolio.android.support.drawer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class DrawerNotificationsReceiver(private val listener: DrawerInflateListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BentoDrawerFragment.getPresenter(listener.fragment).refreshCounts()
    }
}
