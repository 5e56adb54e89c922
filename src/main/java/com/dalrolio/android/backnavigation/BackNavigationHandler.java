package com.dalrolio.android.backnavigation;

/**
 * Back navigation hooks for views that take the back key before the hierarchy sees it.
 */
public final class BackNavigationHandler {
    private BackNavigationHandler() {
    }

    /** Told when the back key is pressed. */
    public interface KeyListener {
        void onBackPressed();
    }
}
