package com.dalrolio.android.shimmer;

import android.view.ViewTreeObserver;

import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout;

/**
 * Redraws the shimmer placeholders after each layout pass of the window.
 */
public final class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ShimmerConstraintLayout layout;

    public ShimmerLayoutListener(ShimmerConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.invalidate();
    }
}
