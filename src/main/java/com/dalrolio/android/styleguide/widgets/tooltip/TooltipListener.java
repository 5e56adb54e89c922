package com.dalrolio.android.styleguide.widgets.tooltip;

/**
 * A tooltip listener that does nothing; a screen overrides what it needs (shown, not shown,
 * dismissed).
 */
public class TooltipListener implements com.dalrolio.android.sq0.TooltipListener {

    @Override
    public void onShown() {
    }

    @Override
    public void onShowFailed() {
    }

    @Override
    public void onDismiss() {
    }
}
