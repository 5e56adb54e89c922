package com.dalrolio.android.support.automvi.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.AutoMviView
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.mvicore.Presenter
import com.dalrolio.android.mvievent.MviEvent
import com.dalrolio.android.mvistate.MviState
import com.dalrolio.android.mvistate.StateHandler
import com.dalrolio.android.mviview.EventSender
import com.dalrolio.android.support.lightspeed.LightspeedViewDelegate
import androidx.lifecycle.DefaultLifecycleObserver as c
import androidx.lifecycle.LifecycleOwner as j

/**
 * Inflates the root layout into the container and wires the view helper to the presenter and
 * lifecycle as soon as the delegate is built.
 */
abstract class AutoMviViewDelegate<Event : MviEvent, State : MviState> (
        private val container: FrameLayout,
        private val lifecycle: Lifecycle
) : AutoMviView, EventSender<Event>, c {
    var rootView: View? = null
        private set
    var eventStream: Presenter<Event>? = null

    internal val viewHelper: BaseMviViewHelper<Event, State> =
        MviViewHelperConsumer<Event, State>().apply { attachParent(this@AutoMviViewDelegate) }

    init {
        // Runs only in the constructor, so rootView is always null here and setup happens exactly
        // once.
        if (rootView == null) {
            lifecycle.a(this@AutoMviViewDelegate)
            rootView = LayoutInflater
                    .from(container.context)
                    .inflate(R.layout.lightspeed_root, container, true)
            viewHelper.bindRootView(container)
            // Every subclass must be a LightspeedViewDelegate. Any other subclass fails this cast
            // with a ClassCastException during construction.
            eventStream = (this as LightspeedViewDelegate).createPresenter()
            // The presenter must exist before the helper is bound, because the helper receives it
            // here.
            viewHelper.bindLifecycle(lifecycle, eventStream)
        }
    }

    final override fun getEventHandlers() = viewHelper.eventHandlers

    final override fun getStateClass(@Suppress("UNUSED_PARAMETER") eventHandler: Any) = (eventHandler as StateHandler).stateClass()

    final override fun getStateHandlers() = viewHelper.stateHandlers

    fun sendEvent(event: Event) = viewHelper.postEvent(event)

    final override fun getDisposables(): com.dalrolio.android.bj1.a = viewHelper.disposables

    final override fun getEventBus(): EventBusRx = viewHelper.getEventBus()

    final override fun getStateType(): Class<StateHandler> = viewHelper.stateType

    // region Lifecycle observers

    final override fun onResume(owner: j) {
        // Each lifecycle callback runs the default behaviour first, then forwards to the helper.
        super.onResume(owner)
        viewHelper.onResume(owner)
    }

    final override fun onCreate(owner: j) {
        super.onCreate(owner)
        viewHelper.onCreate(owner)
    }

    final override fun onPause(owner: j) {
        super.onPause(owner)
        viewHelper.onPause(owner)
    }

    override fun onStart(owner: j) {
        super.onStart(owner)
        viewHelper.onStart(owner)
    }

    final override fun onStop(owner: j) {
        super.onStop(owner)
        viewHelper.onStop(owner)
    }

    override fun onDestroy(owner: j) {
        super.onDestroy(owner)
        viewHelper.onDestroy(owner)
    }

    // endregion lifecycle observers
}
