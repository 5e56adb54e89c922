package com.dalrolio.android.states

import kotlin.reflect.KClass

/**
 * Marks a view method that handles the posted states of [stateClass]; the method takes the state or
 * nothing.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class StateHandler(val stateClass: KClass<*>)
