package com.dalrolio.android.inappeducation;

import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

/**
 * Sets up a queued tooltip when its turn comes: where it points and on which side it shows.
 */
public interface TooltipListener {

    void configureTooltip(YelpTooltip tooltip);
}
