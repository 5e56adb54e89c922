package com.dalrolio.android.tooltips

import com.dalrolio.android.cookbook.tooltip.CookbookTooltip

/** Shows a screen's tooltips one after the other, in the order they came. */
class TooltipQueue {
    private val tooltips = ArrayDeque<CookbookTooltip>()

    fun add(tooltip: CookbookTooltip) {
        tooltips.addLast(tooltip)
        if (tooltips.size == 1) {
            tooltip.show()
        }
    }
}
