package com.dalrolio.android.events

import kotlin.reflect.KClass

/**
 * Marks a presenter method that handles the view events of [eventClass]; the method takes the event
 * or nothing.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventHandler(val eventClass: KClass<*>)
