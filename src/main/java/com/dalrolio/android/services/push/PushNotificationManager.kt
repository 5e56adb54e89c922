package com.dalrolio.android.services.push

import java.util.concurrent.CopyOnWriteArraySet

/** The screens' listeners for pushes, registered while the screens show. */
class PushNotificationManager {
    val listeners = CopyOnWriteArraySet<Any>()

    fun registerListener(listener: Any) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: Any) {
        listeners.remove(listener)
    }
}
