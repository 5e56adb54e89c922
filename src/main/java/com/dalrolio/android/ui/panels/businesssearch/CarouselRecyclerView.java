package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView for a carousel nested in a scrolling parent. Horizontal drags past the touch slop
 * are handled by this view and the parent is kept from intercepting them; other drags are
 * dispatched normally.
 */
public class CarouselRecyclerView extends RecyclerView {

    /**
     * Distance in pixels a touch must travel before it counts as a drag.
     */
    private int touchSlop;
    /**
     * Set once a horizontal drag starts and kept until the gesture ends, so later moves stay here
     * even if they turn vertical.
     */
    private boolean dragging = false;
    private PointF touchStartPoint = new PointF();
    /**
     * True until a start point is recorded for the current gesture; a move that arrives without a
     * down then supplies the start point itself.
     */
    private boolean awaitingTouchStart = true;

    public CarouselRecyclerView(Context context) {
        super(context);
        setTouchSlop(context);
    }

    public CarouselRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTouchSlop(context);
    }

    public CarouselRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTouchSlop(context);
    }

    private void setTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartPoint.set(event.getX(), event.getY());
                awaitingTouchStart = false;
                // Keep the parent from intercepting while a drag of this view may start.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Offering the down to onInterceptTouchEvent first lets the RecyclerView set up
                // its drag tracking even when a child takes the down.
                return onInterceptTouchEvent(event) || super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (awaitingTouchStart) {
                    // No ACTION_DOWN was seen, so take the start point from this event.
                    if (event.getHistorySize() == 0) {
                        touchStartPoint.set(event.getX(), event.getY());
                    } else {
                        // The oldest batched sample is nearer the real start of the gesture than
                        // the latest one.
                        touchStartPoint.set(event.getHistoricalX(0), event.getHistoricalY(0));
                    }
                    awaitingTouchStart = false;
                }
                float deltaX = event.getX() - touchStartPoint.x;
                float deltaY = event.getY() - touchStartPoint.y;

                // If we're already dragging this RecyclerView, or we just detected a drag
                // action in the horizontal direction on this RecyclerView, handle it here.
                if (dragging || isHorizontalSwipe(deltaX, deltaY, touchSlop)) {
                    dragging = true;
                    // Sent straight to onTouchEvent, bypassing the children, so the RecyclerView
                    // scrolls horizontally.
                    return onTouchEvent(event);
                } else if (PointF.length(deltaX, deltaY) <= touchSlop) {
                    // A short move keeps the start point, so a slow drag adds up.
                    return super.dispatchTouchEvent(event);
                } else {
                    // Not a horizontal drag: reset our flags and dispatch normally.
                    resetTouchState();
                    return super.dispatchTouchEvent(event);
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean ret;
                if (dragging) {
                    ret = onTouchEvent(event);
                } else {
                    ret = super.dispatchTouchEvent(event);
                }
                resetTouchState();
                return ret;
            default:
                // Other actions, such as extra pointers, end any drag and release the parent.
                resetTouchState();
                return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Horizontal means within 60 degrees of either horizontal direction and longer than the slop;
     * for example (10, 5) is about 27 degrees and about 11.2 pixels long, so it passes for any
     * slop under 11.
     */
    static boolean isHorizontalSwipe(float deltaX, float deltaY, int touchSlop) {
        float displacement = PointF.length(deltaX, deltaY);
        double radians = Math.atan2(deltaY, deltaX);
        return ((radians > 2 * Math.PI / 3 || radians < -2 * Math.PI / 3
                || (radians < Math.PI / 3 && radians > -Math.PI / 3))
                && displacement > touchSlop);
    }

    private void resetTouchState() {
        dragging = false;
        // Allow the parent to intercept touch events again
        getParent().requestDisallowInterceptTouchEvent(false);
        awaitingTouchStart = true;
    }
}
