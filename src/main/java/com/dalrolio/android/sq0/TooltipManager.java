package com.dalrolio.android.sq0;

import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;

import java.util.PriorityQueue;

/**
 * Shows registered tooltips one at a time, the highest priority first.
 */
public final class TooltipManager {
    public final PriorityQueue<YelpTooltip> tooltips = new PriorityQueue<>();
    private YelpTooltip displayedTooltip;

    public YelpTooltip getDisplayedTooltip() {
        return displayedTooltip;
    }

    /** The tooltip at the head of the queue is on screen now. */
    void onShown() {
        displayedTooltip = tooltips.poll();
    }

    /** The tooltip at the head could not be shown: it leaves the queue and the next one is tried. */
    void onShowFailed() {
        tooltips.poll();
        showNext();
    }

    /** The displayed tooltip was dismissed: the next one is shown. */
    void onDismissed() {
        displayedTooltip = null;
        showNext();
    }

    private void showNext() {
        YelpTooltip next = tooltips.peek();
        if (next != null && displayedTooltip == null) {
            next.show();
        }
    }
}
