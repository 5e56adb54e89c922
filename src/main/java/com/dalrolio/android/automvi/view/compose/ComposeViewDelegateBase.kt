/*
 * Joins the MviView contract with DefaultLifecycleObserver, so one object can be registered as a
 * lifecycle observer and also expose the state type, the event-method map and the method
 * priorities that the MVI machinery reads. Every override is final. Subclasses such as
 * AutoMviKomponent therefore inherit these members and lifecycle callbacks as they are, and can
 * only add members of their own.
 */
package com.dalrolio.android.automvi.view.compose

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.states.StateHandler
import androidx.lifecycle.DefaultLifecycleObserver
import java.lang.reflect.Method

/**
 * Base MVI view delegate for compose that also observes the lifecycle.
 */
abstract class ComposeViewDelegateBase<Event : com.dalrolio.android.mvievent.MviEvent, State : com.dalrolio.android.mvistate.MviState> :
    com.dalrolio.android.automvi.view.MviView,
    DefaultLifecycleObserver {

    /**
     * Typed to the StateHandler annotation class, which fragments place on their state-handling
     * methods.
     */
    final override val stateType: Class<StateHandler>? get() = throw NullPointerException()

    final override val eventMethods: Map<Class<*>, Method> get() = throw NullPointerException()

    final override val methodPriorities: Map<Method, Int> get() = throw NullPointerException()

    final override val compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable get() = throw NullPointerException()

    final override fun getStateClass(state: Any?): Class<*> {
        state as StateHandler
        throw NullPointerException()
    }

    final override fun T9(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    final override fun onStart(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    final override fun j1(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    final override fun db(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    final override fun onStop(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
