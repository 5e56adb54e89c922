package com.dalrolio.android.chaoscore

import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosdata.ChaosViewEntry
import com.dalrolio.android.chaosrepository.ChaosViewModelStore

/** The component [componentId] of the view; null for an id the screen holds no component of. */
fun findComponent(viewModels: ChaosViewModelStore, componentId: String): ChaosComponentViewModel? =
    viewModels.components[componentId]

/** The view [viewId] of the screen's [views]; null when it has none of that id. */
fun findView(viewId: String, views: List<ChaosViewEntry>): ChaosViewEntry? = views.firstOrNull { it.id == viewId }
