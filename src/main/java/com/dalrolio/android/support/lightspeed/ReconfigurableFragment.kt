package com.dalrolio.android.support.lightspeed

/** A tab fragment that runs an action when it is popped off the back stack. */
interface ReconfigurableFragment {
    fun doOnPop(action: () -> Unit)
}
