/*
 * Lays out children like a ConstraintLayout and, while shimmering, paints a rounded rectangle with
 * ShimmerShader over each child whose layout params enable the shimmer, sets children flagged
 * hiddenWhenIdle to INVISIBLE, and intercepts touch events. onLayout recomputes the highlight
 * rectangles and masked views from each child's LayoutParams, then calls updateAnimation.
 * updateAnimation starts or cancels a looping ValueAnimator according to the shimmering flag set
 * by start() and stop(). The animator's update listener and the global layout listener are both
 * constructed with this layout, and detaching cancels the animator and unregisters the listener.
 */
package com.dalrolio.android.styleguide.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.shimmer.ShimmerAnimatorUpdateListener;
import com.dalrolio.android.shimmer.ShimmerLayoutListener;
import com.dalrolio.android.shimmer.ShimmerShader;

import java.util.HashSet;

/**
 * A {@link ConstraintLayout} that supports the rendering of a shimmer effect over its own
 * children.
 */
public class ShimmerConstraintLayout extends ConstraintLayout implements Animatable {

    public boolean shimmering;

    /**
     * Serves as the default for the max attributes and as the threshold in onLayout, so values of
     * 0 or less mean no size override.
     */
    public static final int DEFAULT_VALUE = 0;

    // Radius for the rounded corners of the shimmer rects.
    public final float cornerRadius;

    // List of items (detected by their layout properties) that need the shimmer rendered.
    public final HashSet<RectF> highlightRects;

    // List of views that need to be hidden while shimmering.
    public final HashSet<View> maskedViews;

    // Paint object used to draw the shimmer.
    public final ShimmerShader shimmerPaint;

    // Animation that drives the shimmer.
    public ValueAnimator shimmerAnimator;

    // Global layout listener, registered while attached to the window.
    public ShimmerLayoutListener layoutListener;

    public ShimmerConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);

        highlightRects = new HashSet<>();
        maskedViews = new HashSet<>();

        shimmerPaint = new ShimmerShader(context);
        cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius);
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        // Children are drawn first and the rectangles on top, so the shimmer covers their content;
        // a zero-sized layout draws only the children.
        if (!shimmering || (getWidth() <= 0) || (getHeight() <= 0)) {
            super.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);

            for (RectF rect : highlightRects) {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shimmerPaint);
            }
        }
    }

    /**
     * These three overrides give every child this class's LayoutParams: checkLayoutParams rejects
     * other types, so ViewGroup converts them through generateLayoutParams, which the cast in
     * onLayout relies on.
     */
    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is created once and reused across attaches; it is registered on each attach
        // and removed on detach.
        if (layoutListener == null) {
            layoutListener = new ShimmerLayoutListener(this);
        }

        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Stop the shimmering animation.
     */
    @Override
    public final void stop() {
        shimmering = false;
        updateAnimation();
    }

    /**
     * Start the shimmering animation.
     */
    @Override
    public final void start() {
        shimmering = true;
        updateAnimation();
    }

    @Override
    public final boolean isRunning() {
        // Reports the flag, which is true right after start() even before the animator runs.
        return shimmering;
    }

    @Override
    public final void onDetachedFromWindow() {
        // cancelAnimator also makes the masked views visible again before the listener is removed.
        cancelAnimator();

        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // While shimmering, every event is intercepted, so children receive no touches.
        return shimmering || super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Cleared and rebuilt on each layout so the rectangles follow the children's current
        // positions and sizes.
        highlightRects.clear();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            LayoutParams params = (LayoutParams) child.getLayoutParams();

            // GONE children get no rectangle; INVISIBLE ones still do.
            if (params.shimmerEnabled && (child.getVisibility() != GONE)) {
                int maxWidth = params.maxWidth;
                int maxHeight = params.maxHeight;

                RectF rect = new RectF(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());

                // A positive max value replaces the measured size rather than limiting it: a child
                // 300 wide with maxWidth 120 gets 120, and one 80 wide also gets 120.
                if (maxWidth > DEFAULT_VALUE) {
                    rect.right = maxWidth;
                }
                if (maxHeight > DEFAULT_VALUE) {
                    rect.bottom = maxHeight;
                }

                // Offset the shimmering rect by the view's position.
                rect.offsetTo(child.getLeft(), child.getTop());

                highlightRects.add(rect);
            }

            // Children are added on each layout pass and never removed; the HashSet ignores
            // repeats.
            if (params.hiddenWhenIdle) {
                maskedViews.add(child);
            }
        }

        shimmerPaint.setViewWidth(getWidth());

        // Because this runs on every layout, an idle layout also calls cancelAnimator and sets
        // masked views back to VISIBLE.
        updateAnimation();
    }

    public final void updateAnimation() {
        if (shimmering) {
            // INVISIBLE keeps each masked view's space, so positions and highlight rectangles do
            // not shift.
            setViewsVisible(false);

            Animator animator = shimmerAnimator;

            if (animator == null) {
                // Built once per shimmer run: the fraction goes from 0 to 1 over 1500 ms and
                // restarts from 0 forever.
                shimmerAnimator = ValueAnimator.ofFloat(0, 1.0f);
                shimmerAnimator.setDuration(1500);
                shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
                shimmerAnimator.setRepeatMode(ValueAnimator.RESTART);
                shimmerAnimator.addUpdateListener(new ShimmerAnimatorUpdateListener(this));

                animator = shimmerAnimator;
            }

            // Skipping an already started animator keeps the repeated calls from onLayout from
            // restarting it.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            cancelAnimator();
        }
    }

    public final void cancelAnimator() {
        // Does nothing to the animator when there is none; clearing shimmerAnimator makes the next
        // updateAnimation build a fresh one with a new listener.
        final Animator animator = shimmerAnimator;

        if (animator != null) {
            animator.end();
            shimmerAnimator.removeAllUpdateListeners();
            shimmerAnimator.cancel();
        }

        setViewsVisible(true);

        shimmerAnimator = null;
    }

    public final void setViewsVisible(final boolean visible) {
        for (final View view : maskedViews) {
            // Masked views toggle only between VISIBLE and INVISIBLE, so their previous visibility
            // is not restored.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Per-child shimmer settings read from the SHIMMER_LAYOUT attributes.
     */
    public static class LayoutParams extends ConstraintLayout.LayoutParams {
        // Determines whether the view should have the shimmer effect.
        public boolean shimmerEnabled;

        // Number of pixels to cap the width of the bitmap. Defaults to 0.
        public int maxWidth = -1;

        // Number of pixels to cap the height of the bitmap. Defaults to 0.
        public int maxHeight = -1;

        public boolean hiddenWhenIdle;

        // Inflates the LayoutParams.
        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);

            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SHIMMER_LAYOUT);

            shimmerEnabled = a.getBoolean(R.styleable.SHIMMER_LAYOUT_shimmerLayout_enabled, false);
            hiddenWhenIdle = a.getBoolean(R.styleable.SHIMMER_LAYOUT_shimmerLayout_hiddenWhenIdle, false);
            // Missing max attributes read as DEFAULT_VALUE, i.e. no override.
            maxWidth = a.getDimensionPixelSize(R.styleable.SHIMMER_LAYOUT_shimmerLayout_maxWidth, DEFAULT_VALUE);
            maxHeight = a.getDimensionPixelSize(R.styleable.SHIMMER_LAYOUT_shimmerLayout_maxHeight, DEFAULT_VALUE);

            final int attr = maxWidth;

            a.recycle();
        }

        public LayoutParams(final ViewGroup.LayoutParams params) {
            // Converted params keep the field defaults: no shimmer, not masked, and max values of
            // -1, which onLayout ignores.
            super(params);
        }

    }
}
