package com.dalrolio.android.tooltips;

import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

/**
 * Shows a tooltip over its anchor.
 */
public class TooltipDisplayer {

    public void show(YelpTooltip tooltip) {
        tooltip.show();
    }
}
