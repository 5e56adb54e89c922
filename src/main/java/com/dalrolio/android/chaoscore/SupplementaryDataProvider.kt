package com.dalrolio.android.chaoscore

import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel

/** The screen's components by id, that a component showing others looks them up in. */
typealias SupplementaryDataProvider = Map<String, ChaosComponentViewModel>

/** The screen's component [componentId]; null when the screen has none of that id. */
fun SupplementaryDataProvider.getSupplementaryComponent(componentId: String): ChaosComponentViewModel? = this[componentId]
