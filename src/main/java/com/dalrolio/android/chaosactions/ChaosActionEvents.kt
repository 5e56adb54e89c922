package com.dalrolio.android.chaosactions

import com.dalrolio.android.chaosactionmodels.SetDatasetPropertyValueAction
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIconV1
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1

/** Opens [action], a URL. */
data class OpenUrlEvent(val action: String)

/** Closes the screen. */
data class CloseViewEvent(val action: CloseViewModel)

/** Sets a property of the screen to the value an expression gives. */
data class SetPropertyValueEvent(val action: SetPropertyValueAction)

/** Sets a property of the screen from a dataset. */
data class SetDatasetPropertyValueEvent(val action: SetDatasetPropertyValueAction)

/** Scrolls the screen to the component with the id [action]. */
data class ScrollToAnchorEvent(val action: String)

/** Asks the screen's view to carry out [action]. */
data class ExecuteEvent(val action: ChaosAction)

/** Posted back by the actions presenter so the view carries out [action]. */
data class ExecuteState(val action: ChaosAction)

/** Logs a business action. */
data class LogBizActionEvent(val action: LogBizAction)

/** Logs an experiment (Bunsen) event. */
data class LogBunsenEvent(val action: LogBunsenAction)

/** Opens the modal view [action]'s modalId of the same screen. */
data class OpenModalEvent(val action: OpenModalModel)

/** Opens another Chaos view after this one. */
data class OpenSubsequentEvent(val action: OpenSubsequentViewModel)

/** An action that needs nothing from the screen. */
data class FireAndForgetEvent(val action: ChaosAction)

/** Shows the screen's floating action button. */
data class ShowFloatingActionButtonEvent(val action: ShowFloatingActionButtonModel)

/** Shows a toast. */
data class ShowToastEvent(val action: ShowToastV1)

/** A close action; with a [message] the message is shown instead of closing right away. */
data class CloseViewModel(val message: String?)

/** Sets [propertyName] to the value of [valueExpression]. */
data class SetPropertyValueAction(val propertyName: String, val valueExpression: String)

/** A business action to log under [eventName] with its [parameters]. */
data class LogBizAction(val eventName: String, val parameters: Map<String, String>?) {
    /** Publishes the event; false when nothing was published. */
    fun log(handler: ActionHandler, publisher: com.dalrolio.android.analytics.EventPublisher): Boolean {
        publisher.publish(this)
        return true
    }
}

/** An experiment event to log under [eventName]. */
data class LogBunsenAction(val eventName: String, val parameters: Map<String, String>?) {
    /** Records the event as the screen's property [eventName]; false when nothing was logged. */
    fun log(handler: ActionHandler): Boolean {
        handler.setPropertyValue(eventName, parameters)
        return true
    }
}

/** The id of a modal view to open. */
data class OpenModalModel(val modalId: String)

/** The floating action button to show. */
data class ShowFloatingActionButtonModel(val floatingActionButton: FloatingActionButtonV1)

/** A floating action button as the server sends it. */
data class FloatingActionButtonV1(
    val label: String?,
    val icon: ChaosIconV1,
    val type: String,
    val enabled: Boolean?,
    val onClickActions: List<ChaosActionV1>,
    val secondaryActions: List<ChaosActionV1>?,
)

/**
 * A toast as the server sends it: its type ("default", "success", "error"), duration ("short",
 * "long"), texts, the actions its button runs and its icon.
 */
data class ShowToastV1(
    val type: String,
    val duration: String?,
    val title: String?,
    val message: String?,
    val actions: List<ChaosActionV1>?,
    val icon: ChaosIconV1?,
)
