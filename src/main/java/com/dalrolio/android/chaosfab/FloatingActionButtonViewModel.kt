package com.dalrolio.android.chaosfab

import com.dalrolio.android.featurelib.chaos.ui.components.icon.ChaosIcon
import com.dalrolio.android.featurelib.chaos.ui.floatingactionbutton.FloatingActionButtonType

/**
 * A floating action button as shown: label, icon, style, whether it is enabled, and the callbacks
 * of its tap and of its secondary actions.
 */
data class FloatingActionButtonViewModel(
    val label: String?,
    val icon: ChaosIcon,
    val type: FloatingActionButtonType,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val onSecondaryAction: (() -> Unit)?,
)
