/*
 * Handles the view side of the bus. forwardToParent passes a state, a target object and this
 * helper to AnnotationDispatcher, and StateHandler supplies the annotation type and the handled
 * class. sendEvent pushes events into the shared bus. attach wires one lifecycle into both the bus
 * and the presenter, while bindParent forwards every state on the bus to an enclosing view.
 * Disposables are kept in DisposableRegistry under this helper and are released in onDestroy.
 */
package com.dalrolio.android.automvi.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.bus.EventBus
import com.dalrolio.android.cl1.i
import com.dalrolio.android.dispatch.AnnotationDispatcher
import com.dalrolio.android.dispatch.ParentBindingAction
import com.dalrolio.android.disposal.DisposableRegistry
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presenter.MviPresenter
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Method

abstract class CoreMviViewHelper<Event : MviEvent, State : MviState>(eventBus: EventBus<in Event, in State>) :
    MviStateView<Event, State> {

    val eventBus: EventBus<Event, State>
    var disposable: Disposable? = null
    final override val compositeDisposable = CompositeDisposable()
    final override val eventMethods = mutableMapOf<Class<*>, Method>()
    final override val methodPriorities = mutableMapOf<Method, Int>()

    init {
        // Unchecked cast from the in-projected parameter, so the helper can both emit Event values
        // and receive State values.
        @Suppress("UNCHECKED_CAST")
        this.eventBus = eventBus as EventBus<Event, State>
    }

    final override fun getHandledClass(stateEvent: Any): Class<*> {
        return (stateEvent as StateHandler).stateClass()
    }

    final override val annotationType: Class<StateHandler>
        get() = StateHandler::class.java

    final override fun forwardToParent(parent: Any, annotationBody: Any) {
        AnnotationDispatcher.dispatch(this, parent, annotationBody)
    }

    /**
     * Attach the lifecycle to the event bus and presenter
     */
    fun attach(lifecycle: Lifecycle, coreMviPresenter: MviPresenter<Event, State>) {
        this.eventBus.attachLifecycle(lifecycle)
        coreMviPresenter.bindLifecycle(lifecycle)
    }

    /**
     * Bind a parent to the [CoreMviViewHelper].  This will forward all states to the parent.
     */
    fun bindParent(enclosingClass: MviStateView<Event, State>) {
        val bindingAction = ParentBindingAction(enclosingClass, this)
        // Registered under this helper, so the disposeAll call in onDestroy covers the parent
        // binding.
        DisposableRegistry.register(this, i(bindingAction).g())

        // Each state emitted on the bus goes to forwardToParent with the enclosing view as the
        // target, so the StateHandler methods of that view receive it.
        eventBus.subscribeStates { state: State ->
            forwardToParent(enclosingClass, state)
        }
    }

    fun sendEvent(event: Event) {
        eventBus.emitEvent(event)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        DisposableRegistry.disposeAll(this, owner)
    }
}
