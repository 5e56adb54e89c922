package com.dalrolio.android.chaosbuttons

import com.dalrolio.android.featurelib.chaos.ui.components.button.ButtonSize
import com.dalrolio.android.featurelib.chaos.ui.components.button.ButtonType
import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIcon
import com.dalrolio.android.featurelib.chaos.ui.components.icon.IconPosition

/**
 * A Chaos button as shown: its text, style, icon and the callback a press runs.
 */
data class ChaosButtonModel(
    val text: String,
    val type: ButtonType,
    val icon: ChaosIcon?,
    val iconPosition: IconPosition,
    val isDisabled: Boolean,
    val size: ButtonSize,
    val onButtonPress: () -> Unit,
)
