package com.dalrolio.android.chaosrepository

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaosdata.ChaosViewEntry
import com.dalrolio.android.scopes.ScopeProvider

/**
 * The component view models of the view shown ([viewId] of [screenId]), by component id, with what
 * their actions act on: the screen's bus and property store.
 */
class ChaosViewModelStore(
    lifecycleAwareViewModels: Map<String, ChaosComponentViewModel>,
    viewModels: Map<String, ChaosComponentViewModel>,
    val actions: Map<String, List<ChaosAction>>,
    val eventBus: EventBusRx,
    val propertyStore: ChaosPropertyStore,
    val screenId: String,
    val scopeProvider: ScopeProvider,
    val views: List<ChaosViewEntry>,
    val viewId: String,
) {
    val components: Map<String, ChaosComponentViewModel> = viewModels + lifecycleAwareViewModels

    init {
        components.values.forEach { it.properties?.viewStore = propertyStore }
    }
}
