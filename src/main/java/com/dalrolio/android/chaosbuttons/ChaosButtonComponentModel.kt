package com.dalrolio.android.chaosbuttons

import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin

/**
 * A button component: the button, its margin and the callback run when it is shown.
 */
data class ChaosButtonComponentModel(
    val model: ChaosButtonModel,
    val margin: ChaosMargin?,
    val onView: (() -> Unit)?,
)
