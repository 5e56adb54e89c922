package com.dalrolio.android.styleguide.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the snackbar's callback once its slide-in has finished.
 */
final class SnackbarShowListener extends AnimatorListenerAdapter {
    private final YelpSnackbar snackbar;

    SnackbarShowListener(YelpSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (snackbar.callback != null) {
            snackbar.callback.onShown();
        }
    }
}
