package com.dalrolio.android.featurelib.chaos.ui.components.horizontalstack

import com.dalrolio.android.chaosstyle.ChaosBorderStyle
import com.dalrolio.android.featurelib.chaos.ui.components.HorizontalAlignment
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken

/** What a horizontal stack looks like, how it places its children, and what its tap runs. */
class ChaosHorizontalStackModel(
    val borderStyle: ChaosBorderStyle,
    val background: ColorToken?,
    val borderColor: ColorToken?,
    val cornerRadius: Int?,
    val elevation: Int?,
    val horizontalAlignment: HorizontalAlignment,
    val verticalAlignment: VerticalAlignment,
    val clickAction: (() -> Unit)?,
) {
    /** Where the children sit across the stack's height. */
    enum class VerticalAlignment { TOP, CENTER, BOTTOM }
}
