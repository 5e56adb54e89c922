package com.dalrolio.android.chaoscore

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosactions.ViewEventHandler
import com.dalrolio.android.chaoslogging.ChaosErrorReporter

/**
 * Turns a screen's named action lists into callbacks: run, a callback posts the actions' view events
 * on the screen's bus; an action of a type the app doesn't know is reported and skipped.
 */
class ChaosActionRegistry(
    private val viewEventHandler: ViewEventHandler,
    private val errorReporter: ChaosErrorReporter,
) {
    /** The action mapper of the components and actions of the screen on [eventBus]. */
    fun invoker(eventBus: EventBusRx): (List<ChaosAction>) -> () -> Unit =
        viewEventHandler.createInvoker(eventBus) { errorReporter.reportUnknownAction(it) }

    /** A callback running the named action lists [actionIds] in order; null when there are none. */
    fun createActionHandler(actionIds: List<String>, actionHandlers: Map<String, () -> Unit>): (() -> Unit)? =
        if (actionIds.isEmpty()) null else ({ actionIds.forEach { actionHandlers[it]?.invoke() } })
}
