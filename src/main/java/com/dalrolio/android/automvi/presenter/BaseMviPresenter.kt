/*
 * Routes each event into this presenter's own handler methods through AnnotationDispatcher, on the
 * calling thread or, when MviConfigHolder.config.asyncDispatch is set, on the configured
 * scheduler. New states go out through the event bus. Async dispatch observers are registered
 * under this presenter in DisposableRegistry, so onDestroy can release them. strictEventBus has to
 * be assigned before bindLifecycle or pushState run.
 */
package com.dalrolio.android.automvi.presenter

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.bl1.g
import com.dalrolio.android.bus.EventBus
import com.dalrolio.android.cl1.i
import com.dalrolio.android.config.MviConfigHolder
import com.dalrolio.android.dispatch.AnnotationDispatcher
import com.dalrolio.android.disposal.DisposableRegistry
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presenter.MviPresenter
import com.dalrolio.android.states.MviState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Method

/**
 * Base presenter.  Events are forwarded to the handler methods registered for their class, and
 * new states are pushed to the event bus.
 */
abstract class BaseMviPresenter<Event : MviEvent, State : MviState> : MviPresenter<Event, State> {

    /**
     * Typed with in-projections so that a broader bus can be assigned. The eventBus getter casts
     * it back, and reading either one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strictEventBus: EventBus<in Event, in State>

    @VisibleForTesting
    var disposable: Disposable? = null

    final override val compositeDisposable = CompositeDisposable()
    /**
     * Keyed by exact class: dispatchEvent looks up event::class.java, so a subclass of a
     * registered event that has no entry of its own is reported as unhandled.
     */
    final override val eventMethods = mutableMapOf<Class<*>, Method>()
    final override val methodPriorities = mutableMapOf<Method, Int>()

    final override fun getHandledClass(stateEvent: Any): Class<*> {
        // Any annotation object that is not an EventHandler throws ClassCastException here.
        return (stateEvent as EventHandler).eventClass()
    }

    @Suppress("UNCHECKED_CAST")
    val eventBus: EventBus<Event, State>
        get() = strictEventBus as EventBus<Event, State>

    final override val annotationType: Class<EventHandler>
        get() = EventHandler::class.java

    override fun bindLifecycle(lifecycle: Lifecycle) {
        eventBus.attachLifecycle(lifecycle)
        eventBus.lifecycle.a(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DisposableRegistry.disposeAll(this, owner)
    }

    override fun dispatchEvent(event: Event): Boolean {
        val target: Method? = eventMethods[event::class.java]

        val config = MviConfigHolder.config
        if (config.asyncDispatch) {
            // Forward the event on the configured scheduler instead of the calling thread.
            val forwardCompletable = i { forwardToParent(this, event) }.i(config.scheduler)
            val observer = g({ }, { })
            forwardCompletable.b(observer)
            DisposableRegistry.register(this, observer)
        } else {
            forwardToParent(this, event)
        }
        // The result comes only from the lookup above, not from what forwardToParent did.
        return target != null
    }

    final override fun forwardToParent(parent: Any, annotationBody: Any) {
        AnnotationDispatcher.dispatch(this, parent, annotationBody)
    }

    fun pushState(state: State) {
        eventBus.emitState(state)
    }

}
