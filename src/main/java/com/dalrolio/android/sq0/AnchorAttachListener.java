package com.dalrolio.android.sq0;

/**
 * Keeps a tooltip's manager told of the tooltip's state, so the manager shows the next one.
 */
public final class AnchorAttachListener implements TooltipListener {
    private final TooltipManager manager;

    public AnchorAttachListener(TooltipManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShown() {
        manager.onShown();
    }

    @Override
    public void onShowFailed() {
        manager.onShowFailed();
    }

    @Override
    public void onDismiss() {
        manager.onDismissed();
    }
}
