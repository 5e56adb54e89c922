package com.dalrolio.android.sq0;

/**
 * Told what became of a tooltip: shown, not shown (no anchor or no text), dismissed.
 */
public interface TooltipListener {
    void onShown();

    void onShowFailed();

    void onDismiss();
}
