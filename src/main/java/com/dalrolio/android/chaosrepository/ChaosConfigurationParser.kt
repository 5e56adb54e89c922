package com.dalrolio.android.chaosrepository

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosAlertViewModel
import com.dalrolio.android.chaoscomponents.ChaosButtonViewModel
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaoscomponents.ChaosTextViewModel
import com.dalrolio.android.chaosdata.ChaosConfiguration
import com.dalrolio.android.chaosdata.ChaosViewEntry
import com.dalrolio.android.chaoslogging.ChaosErrorReporter
import com.dalrolio.android.chaosmodels.ChaosVerticalStackElement
import com.dalrolio.android.chaoselements.ChaosHorizontalStackElement
import com.dalrolio.android.chaosborderedcontainer.ChaosBorderedContainerComponent
import com.dalrolio.android.chaosseparator.ChaosSeparatorComponent
import com.dalrolio.android.chaoscarousel.CarouselViewModel
import com.dalrolio.android.countdowndisplay.ChaosCountdownComponent
import com.dalrolio.android.chaossection.ChaosDismissibleSectionComponent
import com.dalrolio.android.featurelib.chaos.ui.components.dismissiblesection.ChaosDismissibleSectionV1
import com.dalrolio.android.featurelib.chaos.ui.components.countdown.ChaosCountdownV2
import com.dalrolio.android.chaosactions.ViewEventHandler
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.featurelib.chaos.ui.components.alert.ChaosAlertV1
import com.dalrolio.android.featurelib.chaos.ui.components.button.ChaosButtonV1
import com.dalrolio.android.featurelib.chaos.ui.components.text.ChaosTextV1
import com.dalrolio.android.featurelib.chaos.ui.screens.BaseModalLayout
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosLayout
import com.squareup.moshi.Moshi
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a screen the API sent: its views with their layouts and action list names, its named action
 * lists, and its components, each a component type with its JSON-encoded model. The view models
 * are made per screen bus; the features' component types are read by their [readers]. A component
 * of a type the app doesn't show is reported and left out (the layouts skip ids they find no
 * component for).
 */
class ChaosConfigurationParser(
    private val errorReporter: ChaosErrorReporter,
    private val moshi: Moshi = Moshi.Builder().build(),
    private val readers: List<ChaosComponentReader> = emptyList(),
) {
    fun parse(screen: JSONObject): ChaosConfiguration {
        val views = screen.getJSONArray("views").objects().map { view ->
            ChaosViewEntry(
                view.getString("id"),
                parseLayout(view.getJSONObject("layout")),
                view.optJSONArray("preRenderActions").strings(),
                view.optJSONArray("postRenderActions").strings(),
                view.optJSONArray("screenActions").strings(),
            )
        }
        val actions = screen.optJSONArray("actions").objects().associate { list ->
            list.getString("id") to list.getJSONArray("actions").objects().map {
                ChaosAction(it.getString("actionType"), it.getString("value"))
            }
        }
        val components = screen.optJSONArray("components").objects().map {
            Triple(it.getString("id"), it.getString("componentType"), it.getString("value"))
        }
        return ChaosConfiguration(
            screen.optString("defaultViewId", views.firstOrNull()?.id ?: ""),
            views,
            actions,
            { eventBus -> createViewModels(components, eventBus) },
        )
    }

    private fun createViewModels(
        components: List<Triple<String, String, String>>,
        eventBus: EventBusRx,
    ): Map<String, ChaosComponentViewModel> {
        val actionMapper = ViewEventHandler().createInvoker(eventBus) { errorReporter.reportUnknownAction(it) }
        val viewModels = LinkedHashMap<String, ChaosComponentViewModel>()
        for ((id, type, value) in components) {
            val viewModel = when (type) {
                ChaosComponentType.TEXT_V1.value ->
                    ChaosTextViewModel(id, moshi.adapter(ChaosTextV1::class.java).fromJson(value)!!, actionMapper)
                ChaosComponentType.BUTTON_V1.value ->
                    ChaosButtonViewModel(id, moshi.adapter(ChaosButtonV1::class.java).fromJson(value)!!, actionMapper)
                ChaosComponentType.ALERT_V1.value ->
                    ChaosAlertViewModel(id, moshi.adapter(ChaosAlertV1::class.java).fromJson(value)!!, actionMapper)
                ChaosComponentType.VERTICAL_STACK_V1.value ->
                    ChaosVerticalStackElement.read(id, value, moshi, actionMapper, viewModels)
                ChaosComponentType.HORIZONTAL_STACK_V2.value ->
                    ChaosHorizontalStackElement.read(id, value, moshi, actionMapper, viewModels)
                ChaosComponentType.BORDERED_CONTAINER_V1.value ->
                    ChaosBorderedContainerComponent.read(id, value, moshi, actionMapper, viewModels)
                ChaosComponentType.SEPARATOR_V1.value -> ChaosSeparatorComponent.read(id, value)
                ChaosComponentType.CAROUSEL_V1.value -> CarouselViewModel.read(id, value, moshi, actionMapper, viewModels)
                ChaosComponentType.COUNTDOWN_V2.value ->
                    ChaosCountdownComponent(id, moshi.adapter(ChaosCountdownV2::class.java).fromJson(value)!!.toDisplayModel(actionMapper))
                ChaosComponentType.DISMISSIBLE_SECTION_V1.value ->
                    ChaosDismissibleSectionComponent(id, moshi.adapter(ChaosDismissibleSectionV1::class.java).fromJson(value)!!, viewModels)
                else -> readers.firstOrNull { it.componentType == type }?.read(id, value, actionMapper, eventBus)
            }
            if (viewModel != null) {
                viewModels[id] = viewModel
            } else {
                errorReporter.reportUnknownComponent(type)
            }
        }
        return viewModels
    }

    private fun parseLayout(layout: JSONObject): ChaosLayout = when (layout.getString("type")) {
        "chaos.layout.basic-mobile.v1" -> ChaosLayout.BasicMobileLayout(
            layout.optString("toolbar").takeIf { it.isNotEmpty() },
            layout.optString("collapsingHeader").takeIf { it.isNotEmpty() },
            layout.optJSONArray("header").strings(),
            layout.optJSONArray("main").strings(),
            layout.optJSONArray("footer").strings(),
        )
        "chaos.layout.single-column.v1" -> ChaosLayout.SingleColumnLayout(
            layout.optJSONArray("components").strings(),
            HorizontalAlignment.fromRawValue(layout.optString("horizontalAlignment")),
        )
        "chaos.layout.standard-modal.v1" -> ChaosLayout.StandardModal(
            layout.getString("toolbar"),
            layout.optJSONArray("components").strings(),
            layout.optJSONArray("footerComponents").strings(),
            layout.optBoolean("showCloseButton"),
            if (layout.optString("modalSize") == "full") BaseModalLayout.ModalSize.FULL else BaseModalLayout.ModalSize.MEDIUM,
            layout.optJSONArray("closeActions").strings(),
        )
        else -> ChaosLayout.Custom
    }

    private fun JSONArray?.objects(): List<JSONObject> =
        if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }

    private fun JSONArray?.strings(): List<String> =
        if (this == null) emptyList() else (0 until length()).map { getString(it) }
}
