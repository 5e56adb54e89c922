package com.dalrolio.android.featurelib.chaos.ui.actions

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.chaosactionmodels.ShowFloatingActionButtonAction
import com.dalrolio.android.chaosactionmodels.execute
import com.dalrolio.android.chaosactions.ActionHandler
import com.dalrolio.android.chaosactions.ActionsResolver
import com.dalrolio.android.chaosactions.CloseViewEvent
import com.dalrolio.android.chaosactions.ExecuteEvent
import com.dalrolio.android.chaosactions.ExecuteState
import com.dalrolio.android.chaosactions.FireAndForgetEvent
import com.dalrolio.android.chaosactions.LogBizActionEvent
import com.dalrolio.android.chaosactions.LogBunsenEvent
import com.dalrolio.android.chaosactions.OpenModalEvent
import com.dalrolio.android.chaosactions.OpenSubsequentEvent
import com.dalrolio.android.chaosactions.OpenUrlEvent
import com.dalrolio.android.chaosactions.ScrollToAnchorEvent
import com.dalrolio.android.chaosactions.SetDatasetPropertyValueEvent
import com.dalrolio.android.chaosactions.SetPropertyValueEvent
import com.dalrolio.android.chaosactions.ShowFloatingActionButtonEvent
import com.dalrolio.android.chaosactions.ShowToastEvent
import com.dalrolio.android.chaosactions.ViewEventHandler
import com.dalrolio.android.chaosdi.qualifierFor
import com.dalrolio.android.chaosfab.FloatingActionButtonViewModel
import com.dalrolio.android.chaoslisteners.ActionsListener
import com.dalrolio.android.chaosutil.wrapActions
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.featurelib.chaos.data.expressions.parseExpression
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ShowToastModel
import com.dalrolio.android.featurelib.chaos.ui.floatingactionbutton.FloatingActionButtonType
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.MviEvent as ViewEvent
import com.dalrolio.android.states.MviState as ViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ChaosActionsPresenter(
    eventBus: EventBusRx,
    private val actionHandler: ActionHandler?,
    private val actionsListener: ActionsListener
) : AutoMviPresenter<ViewEvent, ViewState>(eventBus),
    KoinComponent {
    /**
     * Lazily retrieves the action handler instance from the dependency tree
     */
    private val actionHandlerLazy: Lazy<ActionHandler> = inject(
        qualifierFor(ChaosPropertyScope.CLIENT)
    )

    /**
     * Injected lazily so Koin lookups happen only when an event that needs them arrives.
     */
    private val viewEventHandlerLazy: Lazy<ViewEventHandler> = inject()
    private val actionsResolverLazy: Lazy<ActionsResolver> = inject()
    private val converterLazy: Lazy<EventPublisher> = inject()

    /**
     * This method handles any and all open URL sub view events that occur.
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action listener
     */
    @Suppress("unused")
    @EventHandler(eventClass = OpenUrlEvent::class)
    private fun openUrlViewEvent(event: OpenUrlEvent) {
        val url = event.action
        actionsListener.openUrl(url)
    }

    /**
     * This method handles any and all close view sub view events that occur.
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action listener
     */
    @Suppress("unused")
    @EventHandler(eventClass = CloseViewEvent::class)
    private fun closeViewViewEvent(event: CloseViewEvent) {
        val closeView = event.action
        actionsListener.closeView(closeView)
    }

    /**
     * This method handles any and all set property value sub view events that occur
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action handler
     */
    @Suppress("unused")
    @EventHandler(eventClass = SetPropertyValueEvent::class)
    private fun setPropertyValueViewEvent(event: SetPropertyValueEvent) {
        val setPropertyAction = event.action
        // The constructor handler wins; the CLIENT-scoped Koin handler is used only when none was
        // passed in.
        val actionHandler = actionHandler ?: actionHandlerLazy.value
        // If neither handler is available, the property update is silently dropped.
        actionHandler?.let { notNullActionHandler ->
            val value = parseExpression(setPropertyAction.valueExpression)
            // The expression is parsed only once a handler exists, so nothing is parsed for
            // dropped updates.
            notNullActionHandler.setPropertyValue(setPropertyAction.propertyName, value.value)
        }
    }

    /**
     * This method handles any and all set dataset property value sub view events that occur
     * It is responsible for parsing the event model and executing it with the actions resolver
     *  and the action handler
     */
    @Suppress("unused")
    @EventHandler(eventClass = SetDatasetPropertyValueEvent::class)
    private fun setDatasetPropertyValueViewEvent(event: SetDatasetPropertyValueEvent) {
        val setDatasetPropertyAction = event.action
        val actionsResolver = actionsResolverLazy.value
        val actionHandler = actionHandler ?: actionHandlerLazy.value
        // Unlike setPropertyValueViewEvent, this passes actionHandler to execute even when both
        // sources gave nothing.
        setDatasetPropertyAction.execute(actionsResolver, actionHandler)
    }

    /**
     * This method handles any and all scroll to anchor sub view events that occur
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action listener
     */
    @Suppress("unused")
    @EventHandler(eventClass = ScrollToAnchorEvent::class)
    private fun scrollToAnchorViewEvent(event: ScrollToAnchorEvent) {
        val anchor = event.action
        actionsListener.scrollToAnchor(anchor)
    }

    /**
     * This method handles any and all execution request sub view events that occur
     * It is responsible for parsing the event model and posting the execution request to the
     *  event bus
     */
    @Suppress("unused")
    @EventHandler(eventClass = ExecuteEvent::class)
    private fun executeViewEvent(event: ExecuteEvent) {
        // Posted back as a state so the view layer, not this presenter, carries out the execution.
        val executeEvent = ExecuteState(event.action)
        eventBus.postState(executeEvent)
    }

    /**
     * This method handles any and all log business action sub view events that occur
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action handler
     */
    @Suppress("unused")
    @EventHandler(eventClass = LogBizActionEvent::class)
    private fun logBizActionEventViewEvent(event: LogBizActionEvent) {
        // Unlike the property handlers, this has no Koin fallback; without a constructor handler
        // it throws IllegalStateException.
        actionHandler?.let { notNullActionHandler ->
            // Failing event is returned as a boolean but can be ignored
            event.action.log(notNullActionHandler, converterLazy.value).let {}
        } ?: error("INVARIANT VIOLATED: log biz action handler called without action handler!")
    }

    /**
     * This method handles any and all log bunsen event sub view events that occur
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action handler
     */
    @Suppress("unused")
    @EventHandler(eventClass = LogBunsenEvent::class)
    private fun logBunsenEventViewEvent(event: LogBunsenEvent) {
        // Also requires the constructor handler and throws IllegalStateException when it is null;
        // no Koin fallback here either.
        actionHandler?.let { notNullHandler ->
            // Failing event is returned as a boolean but can be ignored
            event.action.log(notNullHandler).let {}
        } ?: error("INVARIANT VIOLATED: log bunsen event handler called without action handler!")
    }

    /**
     * This method handles any and all open sub modal view events that occur
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action listener
     */
    @Suppress("unused")
    @EventHandler(eventClass = OpenModalEvent::class)
    private fun openModalViewEvent(event: OpenModalEvent) {
        val modalId = event.action.modalId
        actionsListener.openModal(modalId)
    }

    /**
     * This method handles any and all open subsequent sub view events that occur
     * It is responsible for parsing the event model and calling the proper inner events on the
     *  action listener
     */
    @Suppress("unused")
    @EventHandler(eventClass = OpenSubsequentEvent::class)
    private fun openSubsequentViewEvent(event: OpenSubsequentEvent) {
        val openSubsequent = event.action
        actionsListener.openSubsequentView(openSubsequent)
    }

    /**
     * This method handles any and all fire and forget sub view events that occur
     */
    @Suppress("unused")
    @EventHandler(eventClass = FireAndForgetEvent::class)
    private fun fireAndForgetViewEvent(event: FireAndForgetEvent) {
        val model = event.action
    }

    /**
     * This method handles any and all FAB visibility updates that occur
     * It is responsible for parsing the event model and calling the proper inner FAB view logic
     */
    @Suppress("unused")
    @EventHandler(eventClass = ShowFloatingActionButtonEvent::class)
    private fun showFloatingActionButtonViewEvent(event: ShowFloatingActionButtonEvent) {
        val viewEventHandler = viewEventHandlerLazy.value
        // One invoker posts to this presenter's bus, so FAB click actions come back through these
        // handlers.
        val viewEvent = viewEventHandler.createInvoker(eventBus, null)
        val fab = event.action.floatingActionButton
        val chaosIconV1 = fab.icon
            .toViewModel(viewEvent)
        // FloatingActionButtonType.from maps the type string onto the local enum.
        val fabType = FloatingActionButtonType.from(fab.type)
        val toInvoke = fab.onClickActions
        // A null enabled flag means enabled; secondaryActions is absent, not empty, when the model
        // has none.
        val fabModel = FloatingActionButtonViewModel(
            fab.label,
            chaosIconV1,
            fabType,
            fab.enabled ?: true,
            viewEvent(wrapActions(toInvoke)),
            fab.secondaryActions?.let { viewEvent(wrapActions(it)) },
        )
        actionsListener.showFloatingActionButton(ShowFloatingActionButtonAction(fabModel))
    }

    /**
     * This method handles any and all show toast updates that occur
     * It is responsible for parsing the event model and calling the proper inner show toast view logic
     */
    @Suppress("unused")
    @EventHandler(eventClass = ShowToastEvent::class)
    private fun showToastViewEvent(event: ShowToastEvent) {
        val viewEventHandler = viewEventHandlerLazy.value
        val viewEvent = viewEventHandler.createInvoker(eventBus, null)
        val toast = event.action
        val type = ShowToastModel.Type.from(toast.type)
        // Toasts with no duration default to SHORT.
        val duration = if (toast.duration != null) {
            ShowToastModel.Duration.from(toast.duration!!)
        } else {
            ShowToastModel.Duration.SHORT
        }
        val toastModel = ShowToastModel(type,
            duration,
            toast.title,
            toast.message,
            if (toast.actions != null) {
                viewEvent(wrapActions(toast.actions!!))
            } else {
                null
            },
            toast.icon?.toViewModel(viewEvent))
        actionsListener.showToast(toastModel)
    }
}
