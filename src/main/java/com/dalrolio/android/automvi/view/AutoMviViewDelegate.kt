package com.dalrolio.android.automvi.view

import android.view.View
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.viewbinding.PresenterFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * AutoMviViewDelegate is the view part of an MVI triad.
 *
 * View concerns:
 * - UI elements
 * - Methods for updating UI
 * - View logic - e.g., UI event listeners.
 *
 * Presentation logic:
 * - State handling is handled by AutoMviViewDelegate.
 * - Event handling is handled by the bound AutoMviPresenter.
 * - Lifecycle handling is handled by both View+Presenter.
 *
 * State handlers should modify [View]s accordingly. Event handlers should *never* update the [View]s
 * directly, but instead should post a State change.
 *
 * State subscriptions are disposed by the event bus when the lifecycle is destroyed, so they do not
 * need to be disposed by hand.
 */
abstract class AutoMviViewDelegate<Event : MviEvent, State : MviState> constructor(
    val view: View,
    val lifecycle: Lifecycle,
    val helper: BaseMviViewHelper<Event, State>
) : AutoMviView<Event, State>, PresenterFactory<Event>, DefaultLifecycleObserver {

    /**
     * Convenience property to store the AutoMviPresenter.
     */
    lateinit var events: Presenter<Event>

    init {
        // Registers this delegate's state handlers and subscribes to states before any presenter
        // exists.
        helper.attachParent(this)
        // Lifecycle callbacks on this delegate are forwarded to the helper, so the helper never
        // registers itself.
        lifecycle.addObserver(this)
        // Resolves every binding declared so far, which throws IllegalStateException if an id is
        // not found in the view.
        helper.bindRootView(rootView = view)
        events = createPresenter()
        // Binds the bus before the presenter, because the presenter's observeLifecycle reads the
        // bus's lateinit lifecycle.
        helper.bindLifecycle(lifecycle, events)
    }

    /**
     * Every argument is null!!, so this constructor always throws NullPointerException.
     */
    constructor() : this(null!!, null!!, null!!)

    final override val annotationType: Class<StateHandler> get() = helper.annotationType

    final override val eventBus: EventBusRx get() = helper.eventBus

    final override val stateHandlers: LinkedHashMap<Any, Any> get() = helper.stateHandlers

    final override val eventHandlers: LinkedHashMap<Any, Any> get() = helper.eventHandlers

    final override val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable get() = helper.disposables

    final override fun getHandledClass(annotation: Any): Class<*> = helper.getHandledClass(annotation)

    /**
     * Adds this disposable to the helper's disposables.
     */
    fun io.reactivex.rxjava3.disposables.Disposable.addToDisposables(): Boolean = helper.addDisposable(this)

    ////region Automatic lifecycle handling.
    // Each lifecycle callback is forwarded to the helper.

    override fun onCreate(owner: LifecycleOwner) {
        helper.onCreate(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        helper.onStart(owner)
    }

    final override fun onResume(owner: LifecycleOwner) {
        helper.onResume(owner)
    }

    final override fun onPause(owner: LifecycleOwner) {
        helper.onPause(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        helper.onStop(owner)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        helper.onDestroy(owner)
    }

    ////endregion
}
