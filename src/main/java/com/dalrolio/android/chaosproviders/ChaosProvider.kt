package com.dalrolio.android.chaosproviders

import androidx.fragment.app.FragmentActivity

/** The activity a server-driven (CHAOS) screen shows in, asked for each time it is needed. */
fun interface ChaosProvider {
    fun activity(): FragmentActivity
}
