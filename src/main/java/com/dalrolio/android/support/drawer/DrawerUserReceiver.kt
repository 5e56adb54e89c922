/*
 * Responds to each "user" broadcast by asking the drawer presenter, found through the listener's
 * fragment, to refresh its counts.
 */
package com.dalrolio.android.support.drawer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class DrawerUserReceiver(private val listener: DrawerInflateListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BentoDrawerFragment.getPresenter(listener.fragment).refreshCounts()
    }
}
