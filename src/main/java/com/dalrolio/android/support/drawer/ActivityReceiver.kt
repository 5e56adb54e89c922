/*
 * Broadcast receiver that ignores the intent's contents and refreshes the fragment's dino
 * animation, then its presenter.
 */
package com.dalrolio.android.support.drawer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ActivityReceiver(private val fragment: BentoDrawerFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.refreshAnimation()
        fragment.presenter.refresh()
    }
}
