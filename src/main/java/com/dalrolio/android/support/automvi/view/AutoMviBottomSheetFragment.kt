package com.dalrolio.android.support.automvi.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.AutoMviView
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.viewbinding.PresenterFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that is the view of an MVI triad, wired like
 * [com.dalrolio.android.automvi.view.AutoMviFragment]: its presenter is created once the sheet's view
 * exists and lives as long as the sheet.
 */
abstract class AutoMviBottomSheetFragment<Event : MviEvent, State : MviState>(
    helper: BaseMviViewHelper<Event, State>? = null
) : BottomSheetDialogFragment(), AutoMviView<Event, State>, PresenterFactory<Event> {

    val viewHelper: BaseMviViewHelper<Event, State> = helper ?: MviViewHelper()

    lateinit var presenter: Presenter<Event>
        private set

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

    /** The view with [id] in this sheet's view, looked up when first read. */
    fun <P : View> bindView(id: Int): Lazy<P> = viewHelper.bindView(id)

    /** Posts [event] to the presenter. */
    fun sendEvent(event: Event) = viewHelper.postEvent(event)

    /** Posts [event] to the presenter (the same as [sendEvent]). */
    fun dispatchEvent(event: Event) = sendEvent(event)

    /** The bus this sheet and its presenter share. */
    fun requireEventBus(): EventBusRx = eventBus

    /** The view with [id], which calls [onClick] when clicked; looked up with the sheet's view. */
    fun <P : View> bindClickableView(id: Int, onClick: (View) -> Unit): Lazy<P> = viewHelper.clickView(id, onClick)
}
