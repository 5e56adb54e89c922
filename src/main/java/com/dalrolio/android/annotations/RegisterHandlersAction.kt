package com.dalrolio.android.annotations

import io.reactivex.rxjava3.functions.Action

/**
 * Registers the methods of [target] marked with the dispatcher's annotation in its handler lookup,
 * keyed by the class each one handles.
 */
class RegisterHandlersAction(
    private val dispatcher: HandlerDispatcher,
    private val target: Any,
) : Action {
    override fun run() {
        val lookup = dispatcher.handlers
        for (method in target.javaClass.methods) {
            val annotation = method.getAnnotation(dispatcher.annotationType) ?: continue
            method.isAccessible = true
            lookup[dispatcher.getHandledClass(annotation)] = method
        }
    }
}
