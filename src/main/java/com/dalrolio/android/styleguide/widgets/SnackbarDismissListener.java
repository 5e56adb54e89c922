package com.dalrolio.android.styleguide.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the slide-out, takes the snackbar off its parent, tells its callback and lets the queue
 * go on.
 */
final class SnackbarDismissListener extends AnimatorListenerAdapter {
    private final YelpSnackbar snackbar;

    SnackbarDismissListener(YelpSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snackbar.snackView.removeOnLayoutChangeListener(snackbar.layoutChangeListener);
        snackbar.parentView.removeView(snackbar.snackView);
        if (snackbar.callback != null) {
            snackbar.callback.onDismissed();
        }
        SnackbarQueue.getInstance().onDismissed(snackbar);
    }
}
