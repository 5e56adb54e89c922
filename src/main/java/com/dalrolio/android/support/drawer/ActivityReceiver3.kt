/*
 * Broadcast receiver that answers every intent, whatever its action or extras, by refreshing the
 * fragment's presenter.
 */
package com.dalrolio.android.support.drawer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ActivityReceiver3(private val fragment: BentoDrawerFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.presenter.refresh()
    }
}
