package com.dalrolio.android.services.push

import com.dalrolio.android.conversationsupport.PushListener
import java.util.concurrent.CopyOnWriteArraySet

/** The screens listening for pushes while they show. */
class PushNotificationManager {
    val listeners = CopyOnWriteArraySet<PushListener>()

    fun registerListener(listener: PushListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: PushListener) {
        listeners.remove(listener)
    }
}
