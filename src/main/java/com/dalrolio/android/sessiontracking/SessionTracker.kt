package com.dalrolio.android.sessiontracking

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The screen a user is writing in, while it is shown, and whether the session is active. */
class SessionTracker {
    private var isActive = false
    private var screen: WeakReference<Fragment>? = null

    fun setActive(active: Boolean) {
        isActive = active
    }

    /** [fragment] is the screen of the session until it unregisters. */
    fun register(fragment: Fragment) {
        screen = WeakReference(fragment)
    }

    fun unregister() {
        screen = null
    }
}
