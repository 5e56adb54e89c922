package com.dalrolio.android.inappeducation;

import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

/**
 * Sets up a queued tooltip when its turn comes (as TooltipListener.configureTooltip): where it
 * points, on which side it shows, what dismisses it.
 */
public interface TooltipConfigurator {

    void configure(YelpTooltip tooltip);
}
