package com.dalrolio.android.shimmer;

import android.animation.ValueAnimator;

import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout;

/**
 * Moves the shimmer band to the animator's value and redraws the layout.
 */
public final class ShimmerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ShimmerConstraintLayout layout;

    public ShimmerAnimatorUpdateListener(ShimmerConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.shimmerPaint.setProgress((Float) animation.getAnimatedValue());
        layout.invalidate();
    }
}
