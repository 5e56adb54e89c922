package com.dalrolio.android.ui.panels;

/**
 * A panel that tells the user what went wrong, with a button (retry, or the action the error
 * offers) when the error has one.
 */
public interface ErrorPanel {

    /** Told when the user taps the panel's button. */
    interface ErrorPanelListener {
        void onRetry();
    }
}
