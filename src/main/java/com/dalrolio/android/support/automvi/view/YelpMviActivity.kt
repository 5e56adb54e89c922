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
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.viewbinding.PresenterFactory

/**
 * An activity that is the view of an MVI triad. Its views are looked up in the content it sets; its
 * presenter is created once the activity's onCreate has run, and lives as long as the activity.
 */
abstract class YelpMviActivity<Event : MviEvent, State : MviState>(
    helper: BaseMviViewHelper<Event, State>? = null
) : YelpActivity(), AutoMviView<Event, State>, PresenterFactory<Event> {

    val viewHelper: BaseMviViewHelper<Event, State> = helper ?: MviViewHelper()

    lateinit var presenter: Presenter<Event>
        private set

    final override val eventBus: EventBusRx get() = viewHelper.eventBus
    final override val stateHandlers: LinkedHashMap<Any, Any> get() = viewHelper.stateHandlers
    final override val eventHandlers: LinkedHashMap<Any, Any> get() = viewHelper.eventHandlers
    final override val disposables get() = viewHelper.disposables
    final override val annotationType: Class<StateHandler> get() = viewHelper.annotationType
    final override fun getHandledClass(annotation: Any): Class<*> = viewHelper.getHandledClass(annotation)

    override fun onContentChanged() {
        super.onContentChanged()
        viewHelper.bindRootView(findViewById(android.R.id.content))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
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

    /** The view with [id] in this activity's content, looked up when first read. */
    fun <P : View> bindView(id: Int): Lazy<P> = viewHelper.bindView(id)

    /** Posts [event] to the presenter. */
    fun sendEvent(event: Event) = viewHelper.postEvent(event)
}
