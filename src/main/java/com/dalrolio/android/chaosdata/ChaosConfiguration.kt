package com.dalrolio.android.chaosdata

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosLayout

/**
 * A Chaos screen as the server describes it: its views, the view shown when none is asked for, its
 * named action lists and the components the views place ([componentsFactory] makes their view
 * models, their actions posting on the given bus).
 */
class ChaosConfiguration(
    val defaultViewId: String,
    val views: List<ChaosViewEntry>,
    val actions: Map<String, List<ChaosAction>>,
    val componentsFactory: (EventBusRx) -> Map<String, ChaosComponentViewModel>,
    val lifecycleAwareViewModels: Map<String, LifecycleAwareViewModel> = emptyMap(),
)

/**
 * One view of a screen: its layout (which components go in which section) and the named action
 * lists run before and after it is shown, and by the screen's own controls.
 */
data class ChaosViewEntry(
    val id: String,
    val layout: ChaosLayout,
    val preRenderActions: List<String> = emptyList(),
    val postRenderActions: List<String> = emptyList(),
    val screenActions: List<String> = emptyList(),
)

/** A component's view model that follows the screen's lifecycle. */
class LifecycleAwareViewModel(val viewModel: ChaosComponentViewModel)
