package com.dalrolio.android.ui.util;

import android.content.Context;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * The durations of the app's view animations and the fades built on them.
 */
public final class AnimationDurations {

    /** The usual length of a view animation, in milliseconds. */
    public static final int DEFAULT_DURATION = 300;
    public static final int STANDARD = DEFAULT_DURATION;
    public static final int FADE_IN_DURATION = DEFAULT_DURATION;
    public static final int FADE_OUT_DURATION = DEFAULT_DURATION;
    public static final long FADE_IN = FADE_IN_DURATION;
    public static final long FADE_OUT = FADE_OUT_DURATION;
    public static final long SHOW_DURATION = DEFAULT_DURATION;
    public static final long HIDE_DURATION = DEFAULT_DURATION;
    /** How long a status stays on screen after its content faded, before the next step runs. */
    public static final long DELAY_MS = 1000L;

    /** A view's height through its layout parameters, for animators that grow or shrink a view. */
    public static final Property<View, Integer> HEIGHT_PROPERTY = new Property<View, Integer>(Integer.class, "height") {
        @Override
        public Integer get(View view) {
            return view.getHeight();
        }

        @Override
        public void set(View view, Integer height) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    };

    private AnimationDurations() {
    }

    /**
     * Fades the view out over the duration; with goneAtEnd the view is gone afterwards. The
     * listener (may be null) hears the animation.
     */
    public static void fadeOut(final View view, long duration, final boolean goneAtEnd,
            final Animation.AnimationListener listener) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation anim) {
                if (listener != null) {
                    listener.onAnimationStart(anim);
                }
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                if (goneAtEnd) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(anim);
                }
            }
        });
        view.startAnimation(animation);
    }

    /** The system's fade in, telling the listener (may be null). */
    public static Animation createFadeIn(Context context, Animation.AnimationListener listener) {
        return withListener(AnimationUtils.loadAnimation(context, android.R.anim.fade_in), listener);
    }

    /** The system's fade out, telling the listener (may be null). */
    public static Animation createFadeOut(Context context, Animation.AnimationListener listener) {
        return withListener(AnimationUtils.loadAnimation(context, android.R.anim.fade_out), listener);
    }

    /** A fade in of the usual length, for a header coming on screen. */
    public static Animation createAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DEFAULT_DURATION);
        return animation;
    }

    /** Shows the view, fading it in over the duration. */
    public static void animateIn(View view, int duration) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    /** Fades the view out over the duration, then hides it (gone). */
    public static void animateOut(final View view, int duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        }).start();
    }

    private static Animation withListener(Animation animation, Animation.AnimationListener listener) {
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }

    /** An animation listener that does nothing; a caller overrides what it needs. */
    public static class AnimationListenerAdapter implements Animation.AnimationListener {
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
}
