package com.dalrolio.android.services.push

import java.util.concurrent.CopyOnWriteArraySet

/** The screens' listeners for pushes, registered while the screens show; a message push reaches them. */
object PushNotificationManager {
    val listeners = CopyOnWriteArraySet<Any>()

    fun registerListener(listener: Any) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: Any) {
        listeners.remove(listener)
    }

    /** A message came for [conversationId]: the listeners that hear messages are told. */
    fun onMessagePush(conversationId: String) {
        listeners.forEach { (it as? Listener)?.onMessagePush(conversationId) }
    }

    /** A listener that hears the messages pushed while its screen shows. */
    fun interface Listener {
        fun onMessagePush(conversationId: String)
    }
}
