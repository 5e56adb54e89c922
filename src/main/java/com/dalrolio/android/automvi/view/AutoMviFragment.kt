package com.dalrolio.android.automvi.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.support.YelpFragment
import com.dalrolio.android.viewbinding.PresenterFactory

/**
 * A fragment that is the view of an MVI triad: its [StateHandler] methods get the states posted to
 * its event bus, and the presenter it creates gets the events it sends. The presenter is created once
 * the fragment's view exists and lives as long as the fragment.
 */
abstract class AutoMviFragment<Event : MviEvent, State : MviState>(
    helper: BaseMviViewHelper<Event, State>? = null
) : YelpFragment(), AutoMviView<Event, State>, PresenterFactory<Event> {

    val viewHelper: BaseMviViewHelper<Event, State> = helper ?: MviViewHelper()

    lateinit var presenter: Presenter<Event>
        private set

    /** The view helper, under the name screens read its bus and lazy views by. */
    val viewDelegate: BaseMviViewHelper<Event, State> get() = viewHelper

    final override val eventBus: EventBusRx get() = viewHelper.eventBus
    final override val stateHandlers: LinkedHashMap<Any, Any> get() = viewHelper.stateHandlers
    final override val eventHandlers: LinkedHashMap<Any, Any> get() = viewHelper.eventHandlers
    final override val disposables get() = viewHelper.disposables
    final override val annotationType: Class<StateHandler> get() = viewHelper.annotationType
    final override fun getHandledClass(annotation: Any): Class<*> = viewHelper.getHandledClass(annotation)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHelper.bindRootView(view)
        if (!::presenter.isInitialized) {
            viewHelper.attachParent(this)
            presenter = createPresenter()
            viewHelper.bindLifecycle(lifecycle, presenter)
        }
    }

    /** Hands the result of a screen started for a result to the presenter. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewHelper.eventBus.post(ActivityResultEvent.Received(requestCode, resultCode, data))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewHelper.unbindViews()
    }

    /** The view with [id] in this fragment's view, looked up when first read. */
    fun <P : View> bindView(id: Int): Lazy<P> = viewHelper.bindView(id)

    /** The view with [id] in this fragment's view, which runs [onClick] when tapped. */
    fun <P : View> bindView(id: Int, onClick: (View) -> Unit): Lazy<P> = viewHelper.clickView(id, onClick)

    /** The view helper, under the name screens read the bus by. */
    val eventBusHolder: BaseMviViewHelper<Event, State> get() = viewHelper

    /** The view helper, under the name screens read the bus by. */
    val mviViewModel: BaseMviViewHelper<Event, State> get() = viewHelper

    /**
     * For screens whose onViewCreated skips this class's: registers their state handlers for the
     * states posted to the bus and creates the presenter, whose lifecycle the helper then follows.
     */
    fun stateObservable(): Presenter<Event> {
        if (!::presenter.isInitialized) {
            viewHelper.attachParent(this)
            presenter = createPresenter()
            viewHelper.bindLifecycle(lifecycle, presenter)
        }
        return presenter
    }

    /** The view with [id] in this fragment's view, looked up when first read (the same as [bindView]). */
    fun <P : View> lazyView(id: Int): Lazy<P> = viewHelper.bindView(id)

    /** Runs [action] when the view with [id] is clicked; the listener is set once the fragment's view exists. */
    fun bindClickAction(id: Int, action: () -> Unit): Lazy<View> = viewHelper.clickView(id) { action() }

    /** Posts [event] to the presenter. */
    fun sendEvent(event: Event) = viewHelper.postEvent(event)

    /** Runs [action] when the view with [id] is clicked (the same as [bindClickAction]). */
    fun bindClickableView(id: Int, action: () -> Unit): Lazy<View> = bindClickAction(id, action)

    /** Posts [event] to the presenter (the same as [sendEvent]). */
    fun sendAction(event: Event) = viewHelper.postEvent(event)

    /** The view with [id] in this fragment's view, looked up when first read (the same as [bindView]). */
    fun <P : View> viewBinding(id: Int): Lazy<P> = viewHelper.bindView(id)

    /** The view with [id] in this fragment's view, which runs [onClick] when tapped. */
    fun <P : View> viewBinding(id: Int, onClick: (View) -> Unit): Lazy<P> = viewHelper.clickView(id, onClick)

    /** Posts [event] to the presenter (the same as [sendEvent]). */
    fun send(event: Event) = viewHelper.postEvent(event)

    /** Posts [event] to the presenter (the same as [sendEvent]). */
    fun fireEvent(event: Event) = viewHelper.postEvent(event)

    /** The view with [id] in this fragment's view, found now. */
    fun findView(id: Int): View = requireView().findViewById(id)

    /** The screen this fragment's dialogs are shown on. */
    val dialogHost: com.dalrolio.android.support.YelpActivity
        get() = requireActivity() as com.dalrolio.android.support.YelpActivity

    /** The view helper, under the name screens read the bus their presenter is built with by. */
    val autoMviCore: BaseMviViewHelper<Event, State> get() = viewHelper
}
