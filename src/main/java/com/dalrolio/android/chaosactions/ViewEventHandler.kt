package com.dalrolio.android.chaosactions

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactionmodels.SetDatasetPropertyValueAction
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosSetDatasetPropertyValueV1
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosSetPropertyValueV1
import com.dalrolio.android.featurelib.chaos.ui.actions.data.OpenSubsequentViewModel

/**
 * Turns a component's actions into the view events the actions presenter handles: an invoker maps
 * a list of actions to a callback that, when run, posts one event per action on the screen's bus,
 * in order. An action of a type this app doesn't know posts nothing and is skipped.
 */
class ViewEventHandler(private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()) {

    /**
     * The invoker for [eventBus]; [onUnknownAction], when given, hears of each action skipped for
     * its unknown type.
     */
    fun createInvoker(
        eventBus: EventBusRx,
        onUnknownAction: ((ChaosAction) -> Unit)?,
    ): (List<ChaosAction>) -> () -> Unit = { actions ->
        {
            for (action in actions) {
                val event = toEvent(action)
                if (event != null) {
                    eventBus.post(event)
                } else {
                    onUnknownAction?.invoke(action)
                }
            }
        }
    }

    /** The event [action] stands for, or null for an unknown action type. */
    fun toEvent(action: ChaosAction): Any? = when (action.actionType) {
        "chaos.open-url.v1" -> OpenUrlEvent(read<UrlValue>(action).url)
        "chaos.close-view.v1" -> CloseViewEvent(read(action))
        "chaos.set-property-value.v1" -> read<ChaosSetPropertyValueV1>(action).let {
            SetPropertyValueEvent(SetPropertyValueAction(it.property.name, it.value.data))
        }
        "chaos.set-dataset-property-value.v1" -> read<ChaosSetDatasetPropertyValueV1>(action).let {
            SetDatasetPropertyValueEvent(SetDatasetPropertyValueAction(it.property.name, it.dataset))
        }
        "chaos.scroll-to-anchor.v1" -> ScrollToAnchorEvent(read<AnchorValue>(action).anchorId)
        "chaos.execute.v1" -> ExecuteEvent(action)
        "chaos.log-biz-action.v1" -> LogBizActionEvent(read(action))
        "chaos.log-bunsen-event.v1" -> LogBunsenEvent(read(action))
        "chaos.open-modal.v1" -> OpenModalEvent(read(action))
        "chaos.open-subsequent-view.v1" -> OpenSubsequentEvent(read<OpenSubsequentViewModel>(action))
        "chaos.fire-and-forget.v1" -> FireAndForgetEvent(action)
        "chaos.show-floating-action-button.v1" -> ShowFloatingActionButtonEvent(read(action))
        "chaos.show-toast.v1" -> ShowToastEvent(read(action))
        else -> null
    }

    private inline fun <reified T> read(action: ChaosAction): T =
        moshi.adapter(T::class.java).fromJson(action.value)
            ?: throw IllegalArgumentException("${action.actionType} has no value")

    private data class UrlValue(val url: String)

    private data class AnchorValue(val anchorId: String)
}
