package com.dalrolio.android.ui.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The app's fades: durations, and showing or hiding a view by fading it.
 */
public final class ViewAnimations {
    public static final long SHORT_DURATION = 150L;
    public static final long DEFAULT_DURATION = 300L;
    public static final long TEXT_FADE_DURATION = 300L;
    public static final long SCREEN_FADE_DURATION = 500L;
    /** How long a panel keeps what it swapped in before the next swap. */
    public static final long HIDE_DELAY = 3000L;
    /** How long a second animation of a sequence waits for the first. */
    public static final long START_DELAY = SHORT_DURATION;
    /** The length of a page turn of an auto-scrolling carousel. */
    public static final long DURATION = DEFAULT_DURATION;

    private ViewAnimations() {
    }

    /** Makes the view visible and fades it in. */
    public static void fadeIn(View view, long duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    /** Fades the view out and then removes it from the layout. */
    public static void fadeOut(final View view, long duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    public static Animation createShowAnimation(Context context, AnimationCallback callback) {
        return createAlpha(0f, 1f, callback);
    }

    public static Animation createHideAnimation(Context context, AnimationCallback callback) {
        return createAlpha(1f, 0f, callback);
    }

    private static Animation createAlpha(float from, float to, AnimationCallback callback) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(DEFAULT_DURATION);
        animation.setFillAfter(true);
        animation.setAnimationListener(callback);
        return animation;
    }

    /** An animation listener whose callers override only the steps they need. */
    public static class AnimationCallback implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** An animation listener that hears only the animation's end. */
    public abstract static class AnimationEndListener extends AnimationCallback {
        @Override
        public abstract void onAnimationEnd(Animation animation);
    }
}
