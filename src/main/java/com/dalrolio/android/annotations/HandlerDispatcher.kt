package com.dalrolio.android.annotations

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * An MVI part whose handler methods are marked with [annotationType]: [RegisterHandlersAction] fills
 * its handler lookups, and [dispatchAnnotation] calls the handler of a value's class.
 */
interface HandlerDispatcher : DefaultLifecycleObserver {
    /** State class -> handler method. */
    val stateHandlers: LinkedHashMap<Any, Any>

    /** Event class -> handler method. */
    val eventHandlers: LinkedHashMap<Any, Any>

    val disposables: CompositeDisposable

    /** The annotation that marks the handler methods. */
    val annotationType: Class<out Annotation>

    /** The class of values handled by the method marked with [annotation]. */
    fun getHandledClass(annotation: Any): Class<*>

    /** The lookup that [annotationType] fills. */
    val handlers: LinkedHashMap<Any, Any>
        get() = if (annotationType == com.dalrolio.android.events.EventHandler::class.java) eventHandlers else stateHandlers

    fun addDisposable(disposable: Disposable): Boolean = disposables.add(disposable)

    /**
     * Calls the handler of [value] on [target]: the handler of its own class, else the first
     * registered handler of a supertype. A value with no handler is dropped.
     */
    fun dispatchAnnotation(target: Any, value: Any) {
        val lookup = handlers
        val method = (lookup[value.javaClass]
            ?: lookup.entries.firstOrNull { (it.key as Class<*>).isInstance(value) }?.value) as Method?
            ?: return
        try {
            if (method.parameterTypes.isEmpty()) method.invoke(target) else method.invoke(target, value)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }
}
