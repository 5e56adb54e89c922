/*
 * Base class for views built on the auto-MVI framework. Its constructor does all the one-time
 * setup: it registers itself on the lifecycle, inflates the root layout into the container, binds
 * the view helper and creates the presenter through the subclass's createPresenter. The
 * framework's properties and every lifecycle callback are forwarded to that helper, so the helper
 * owns event and state handlers, disposables and the bus.
 */
package com.dalrolio.android.support.automvi.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.AutoMviView
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.viewbinding.PresenterFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class AutoMviViewDelegate<Event : MviEvent, State : MviState> (
        protected val container: FrameLayout,
        private val lifecycle: Lifecycle
) : AutoMviView<Event, State>, PresenterFactory<Event>, DefaultLifecycleObserver {
    /**
     * inflate with attachToRoot set to true returns the root it attached to, so this holds the
     * container, not the inflated layout.
     */
    lateinit var rootView: View
        private set
    /**
     * Set once during construction to the presenter returned by createPresenter.
     */
    var eventStream: Presenter<Event>? = null

    /**
     * Declared before the init block, so it is built before init runs; moving it below init would
     * leave it null during setup.
     */
    internal val viewHelper: BaseMviViewHelper<Event, State> =
        MviViewHelperConsumer<Event, State>().apply { attachParent(this@AutoMviViewDelegate) }

    init {
        // Runs only in the constructor, so rootView is never set yet here and setup happens exactly
        // once.
        if (!this::rootView.isInitialized) {
            // Registered first, so lifecycle events reaching this observer are forwarded to the
            // helper.
            lifecycle.addObserver(this@AutoMviViewDelegate)
            rootView = LayoutInflater
                    .from(container.context)
                    .inflate(R.layout.lightspeed_root, container, true)
            viewHelper.bindRootView(container)
            // This runs during base-class construction, before any subclass property initializers,
            // so createPresenter must not depend on subclass fields.
            eventStream = createPresenter()
            // The non-null assertion throws if createPresenter returned null.
            viewHelper.bindLifecycle(lifecycle, eventStream!!)
        }
    }

    final override val eventHandlers get() = viewHelper.eventHandlers

    /**
     * Casts any annotation to StateHandler, so passing any other annotation type throws a
     * ClassCastException.
     */
    final override fun getHandledClass(annotation: Any): Class<*> = (annotation as StateHandler).stateClass.java

    final override val stateHandlers get() = viewHelper.stateHandlers

    fun sendEvent(event: Event) = viewHelper.postEvent(event)

    final override val disposables get() = viewHelper.disposables

    final override val eventBus: EventBusRx get() = viewHelper.eventBus

    final override val annotationType: Class<StateHandler> get() = viewHelper.annotationType

    // region Lifecycle observers

    final override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        viewHelper.onResume(owner)
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        viewHelper.onCreate(owner)
    }

    final override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        viewHelper.onPause(owner)
    }

    /**
     * Left open, unlike the other callbacks; an override must call super or the helper stops
     * receiving onStart.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        viewHelper.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        viewHelper.onStop(owner)
    }

    /**
     * Also open; an override must call super to keep the helper's teardown.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        viewHelper.onDestroy(owner)
    }

    // endregion lifecycle observers
}
