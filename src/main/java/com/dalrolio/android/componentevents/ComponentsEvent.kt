package com.dalrolio.android.componentevents

import com.dalrolio.android.bento.core.Component

/** What a presenter asks of the list that shows its components. */
sealed class ComponentsEvent {
    /**
     * Show [components], in this order, after those shown. A presenter may add them as it starts,
     * before its screen's list stands: until a list takes them they stay announced.
     */
    class Add(val components: List<Component>) : ComponentsEvent() {
        init {
            synchronized(announced) { announced.add(this) }
        }
    }

    companion object {
        private val announced = ArrayList<Add>()

        /** Takes out the additions announced and not yet taken by a list. */
        fun takeAnnounced(): List<Add> = synchronized(announced) {
            announced.toList().also { announced.clear() }
        }

        /** [add] reached its list. */
        fun taken(add: Add) {
            synchronized(announced) { announced.remove(add) }
        }
    }
}
