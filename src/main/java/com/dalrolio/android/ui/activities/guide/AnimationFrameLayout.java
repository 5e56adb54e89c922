package com.dalrolio.android.ui.activities.guide;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This is a FrameLayout subclass that slides itself to a target vertical translation and
 * notifies its SlideCallback when the slide finishes.
 */
public class AnimationFrameLayout extends FrameLayout {

    public static final int DEFAULT_OFFSET = 0;
    /**
     * The SlideCallback to notify when the slide animation finishes.
     */
    public SlideCallback listener;
    /**
     * Holds current expanding state.
     */
    public boolean isExpanding = false;
    /**
     * Holds current collapsing state.
     */
    public boolean isCollapsing = false;
    public int expandedTranslation;
    public int collapsedTranslation;

    public AnimationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Animate this panel to the given translation according to the speed of the fling.
     */
    @SuppressLint("NewApi")
    public final void animateTranslation(final int translationY, float velocityY) {
        // Positive when moving up; only its size matters for timing.
        final int distance = (int) getTranslationY() - translationY;
        // Flings under 800 px/s use a fixed 5000 px/s so short moves still finish promptly.
        // Example: 1000 px at 5000 px/s takes 200 ms.
        float speed = Math.abs(velocityY) < 800 ? 5000.0f : Math.abs(velocityY);

        // time is in ms
        int time = (int) Math.abs(distance / (speed / 1000));

        animate().translationY(translationY).setDuration(time).setListener(new Animator.AnimatorListener() {

            public void onAnimationCancel(Animator animation) {}

            public void onAnimationRepeat(Animator animation) {}

            public void onAnimationStart(Animator animation) {}

            // Called even if the animation is cancelled, since cancel is followed by end.
            public void onAnimationEnd(Animator animation) {
                onSlideFinished();
            }
        });
    }

    /**
     * Expands the current panel if in collapsing mode, or notifies the listener
     * if in expanding mode.
     */
    public final void onSlideFinished() {
        // Collapsing takes priority: its end triggers expandPanel, which reports a finished
        // collapse to the listener.
        if (isCollapsing) {
            isCollapsing = false;
            expandPanel();
        } else if (isExpanding) {
            isExpanding = false;
            if (listener != null) {
                ((ComboMapListActivity.PanelSlideListener) listener).onExpandFinished();
            }
        }
    }

    /**
     * Perform some UI adjustments for slide of panel in expanded state.
     */
    public final void expandPanel() {
        if (listener != null) {
            ((ComboMapListActivity.PanelSlideListener) listener).onCollapseFinished();
        }
    }

    /**
     * This method marks the panel as expanding and starts the
     * translation animation to expandedTranslation.
     */
    public void slideOpen(float velocity) {
        // The flag must be set before animating so the end callback reports an expansion.
        isExpanding = true;
        animateTranslation(expandedTranslation, velocity);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        onSlideFinished();
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (isExpanding) {
            // Jumps straight to the target translation when a layout animation starts mid-slide.
            setTranslationY(expandedTranslation);
        } else if (isCollapsing) {
            setTranslationY(collapsedTranslation);
        }
    }

    /**
     * The callback interface used to notify subscribers that the slide animation has finished.
     */
    public interface SlideCallback {
    }
}
