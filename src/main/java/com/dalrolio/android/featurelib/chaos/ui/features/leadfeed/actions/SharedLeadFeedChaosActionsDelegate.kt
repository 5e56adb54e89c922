/*
 * Handles lead-feed actions without a view of its own, through an AutoMviView wired up entirely in
 * init. Construction attaches it to a helper on the given bus and binds the lifecycle to a
 * SharedLeadFeedChaosActionsPresenter on that same bus. Lifecycle callbacks and the AutoMviView
 * handler and disposable accessors all delegate to the helper. When the presenter posts a calendar
 * state, the annotated handler turns it into an Android calendar insert intent.
 */
package com.dalrolio.android.featurelib.chaos.ui.features.leadfeed.actions

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.AutoMviView
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.leadfeedactions.LeadFeedActionEvent
import com.dalrolio.android.leadfeedactions.LeadFeedActionState
import com.dalrolio.android.states.StateHandler

internal class SharedLeadFeedChaosActionsDelegate(
    lifecycle: Lifecycle,
    private val context: Context,
    eventBus: EventBusRx,
) : AutoMviView {

    private val viewHelper: BaseMviViewHelper<LeadFeedActionEvent, LeadFeedActionState> =
        MviViewHelper(eventBus)

    init {
        lifecycle.a(this)
        viewHelper.attachParent(this)
        // The presenter shares the helper's bus, so the states it posts reach this delegate's
        // @StateHandler methods.
        viewHelper.bindLifecycle(lifecycle, SharedLeadFeedChaosActionsPresenter(eventBus))
    }

    override fun getEventHandlers() = viewHelper.eventHandlers
    override fun getStateHandlers() = viewHelper.stateHandlers
    /**
     * State handlers are matched by the stateClass in their StateHandler annotation.
     */
    override fun getStateClass(annotation: StateHandler) = annotation.stateClass.java
    override fun getDisposables() = viewHelper.disposables
    override val eventBus: EventBusRx get() = viewHelper.eventBus
    override fun getStateType() = StateHandler::class.java
    /**
     * No annotation dispatch happens here; handler routing relies only on the helper's handler
     * lists.
     */
    override fun dispatchAnnotation(annotation: Annotation, target: Any) = Unit

    /**
     * Builds an ACTION_INSERT intent with the calendar-event MIME type, the title and the begin
     * time in epoch millis, then starts it from context. The end time is added only when non-null,
     * so an event without an end leaves EXTRA_EVENT_END_TIME unset.
     */
    @StateHandler(stateClass = LeadFeedActionState.LaunchAddToCalendarIntent::class)
    internal fun onLaunchAddToCalendarIntent(state: LeadFeedActionState.LaunchAddToCalendarIntent) {
        with(Intent(Intent.ACTION_INSERT)) {
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, state.title)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, state.beginTime)
            state.endTime?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }

            context.startActivity(this)
        }
    }

    /**
     * Each lifecycle callback goes straight to the helper.
     */
    override fun onResume(owner: LifecycleOwner) = viewHelper.onResume(owner)
    override fun onCreate(owner: LifecycleOwner) = viewHelper.onCreate(owner)
    override fun onPause(owner: LifecycleOwner) = viewHelper.onPause(owner)
    override fun onStart(owner: LifecycleOwner) = viewHelper.onStart(owner)
    override fun onStop(owner: LifecycleOwner) = viewHelper.onStop(owner)
    override fun onDestroy(owner: LifecycleOwner) = viewHelper.onDestroy(owner)
}
