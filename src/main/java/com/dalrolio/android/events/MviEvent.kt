package com.dalrolio.android.events

/**
 * A view event: any object posted to the event bus (events declare no common supertype).
 */
typealias MviEvent = Any
