package com.dalrolio.android.activityprovider

import android.app.Activity

/** Gives the activity a screen runs in at the time it is asked (never one kept from before). */
fun interface ActivityProvider {
    fun getActivity(): Activity
}
