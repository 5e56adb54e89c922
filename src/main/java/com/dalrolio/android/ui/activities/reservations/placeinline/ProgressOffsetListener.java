/*
 * Feeds an animator's float value into the view's progressOffset; it does not invalidate, so the
 * change appears on the view's next draw.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline;

import android.animation.ValueAnimator;

final class ProgressOffsetListener implements ValueAnimator.AnimatorUpdateListener {

    final PlaceInLineProgressView view;

    ProgressOffsetListener(PlaceInLineProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.progressOffset = (Float) animation.getAnimatedValue();
    }
}
