package com.dalrolio.android.chaosmodals

/** The modal views a screen opened; disposed with the screen. */
class ChaosModalTracker {
    private val modals = LinkedHashSet<String>()

    val trackedModals: Set<String> get() = modals

    fun trackModal(viewId: String) {
        modals.add(viewId)
    }

    fun dispose() {
        modals.clear()
    }
}
