package com.dalrolio.android.chaosactionhandling

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactionmodels.ShowFloatingActionButtonAction
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosactions.ClientActionModel
import com.dalrolio.android.chaosactions.MessageModel
import com.dalrolio.android.chaosactions.ScrollToComponentModel
import com.dalrolio.android.chaoscore.ChaosActionRegistry
import com.dalrolio.android.chaoslisteners.ActionsListener
import com.dalrolio.android.chaosrepository.ChaosViewModelStore

/**
 * A Chaos screen's side of its actions: besides the actions presenter's calls, the actions the app
 * carries out itself, scrolls to a component and messages. A URL is opened as a client action, an
 * anchor is scrolled to as a component. A screen whose listener shows no floating action button ignores that action.
 */
interface ChaosActionListener : ActionsListener {
    fun handleClientAction(model: ClientActionModel?)
    fun scrollToComponent(model: ScrollToComponentModel)
    fun showMessage(model: MessageModel)

    override fun openUrl(url: String) = handleClientAction(ClientActionModel(OPEN_URL, url))

    override fun scrollToAnchor(anchorId: String) = scrollToComponent(ScrollToComponentModel(anchorId, true))

    override fun showFloatingActionButton(action: ShowFloatingActionButtonAction) = Unit

    companion object {
        const val OPEN_URL = "chaos.open-url.v1"
    }
}

/** A callback per named action list of the screen, posting its actions on the view models' bus. */
fun createActionHandlers(
    actionRegistry: ChaosActionRegistry,
    actions: Map<String, List<ChaosAction>>,
    viewModels: ChaosViewModelStore,
): Map<String, () -> Unit> {
    val invoker = actionRegistry.invoker(viewModels.eventBus)
    return actions.mapValues { (_, list) -> invoker(list) }
}

/** Runs the named action lists [actionIds] in order (an unknown name runs nothing). */
fun runActions(
    actionRegistry: ChaosActionRegistry,
    actionIds: List<String>,
    actionHandlers: Map<String, () -> Unit>,
    eventBus: EventBusRx,
) {
    actionRegistry.createActionHandler(actionIds, actionHandlers)?.invoke()
}
