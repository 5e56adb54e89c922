package com.dalrolio.android.support.drawer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Lists the signed-in entries once a login is done, restarting the dino animation. */
internal class LoginManagerReceiver(private val listener: DrawerInflateListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        listener.fragment.refreshAnimation()
        BentoDrawerFragment.getPresenter(listener.fragment).refresh()
    }
}
