package com.dalrolio.android.ui.util;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The animations that bring the app's panels onto the screen.
 */
public final class PanelAnimations {

    /** The easing a panel comes in with unless its screen names another. */
    public static final Interpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator();

    private PanelAnimations() {
    }

    /** Brings the view in: it fades in and rises into place over the usual animation length. */
    public static void animateView(View view, Interpolator interpolator) {
        float rise = view.getResources().getDisplayMetrics().density * 24;
        view.setAlpha(0f);
        view.setTranslationY(rise);
        view.animate().alpha(1f).translationY(0f).setInterpolator(interpolator)
                .setDuration(AnimationDurations.DEFAULT_DURATION).start();
    }
}
