package com.dalrolio.android.events

/**
 * A view event carrying the model of the item it is about (the row, card or button the user chose).
 * Presenters read it under several names; each is the same [value].
 */
open class EventState<T>(val value: T) {
    val data: T get() = value
    val item: T get() = value
    val state: T get() = value
    val info: T get() = value
    val payload: T get() = value
}
