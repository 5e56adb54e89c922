package com.dalrolio.android.fragmentstack

import androidx.fragment.app.FragmentManager

/**
 * Keeps the screens that stack fragments over a fragment manager (the projects list and what it
 * opens): while a manager is registered, the fragment on top of its back stack is known by its tag.
 */
object FragmentStackHelper {
    private val listeners = HashMap<FragmentManager, FragmentManager.OnBackStackChangedListener>()

    /** The tag of the registered manager's top back stack entry, null when its stack is empty. */
    var topTag: String? = null
        private set

    fun register(fragmentManager: FragmentManager) {
        if (listeners.containsKey(fragmentManager)) return
        val listener = FragmentManager.OnBackStackChangedListener {
            val count = fragmentManager.backStackEntryCount
            topTag = if (count == 0) null else fragmentManager.getBackStackEntryAt(count - 1).name
        }
        listeners[fragmentManager] = listener
        fragmentManager.addOnBackStackChangedListener(listener)
    }

    fun unregister(fragmentManager: FragmentManager) {
        listeners.remove(fragmentManager)?.let { fragmentManager.removeOnBackStackChangedListener(it) }
        if (listeners.isEmpty()) topTag = null
    }
}
