/*
 * Lets a horizontal carousel claim sideways drags while passing vertical ones on to its parent. On
 * a down event it blocks parent interception and records the touch point. Later moves measure the
 * drag from that point: short moves pass through, steep moves release the parent, and a move
 * within 60 degrees of horizontal past the touch slop makes the view scroll. Up, cancel and any
 * other action reset the shared state.
 */
package com.dalrolio.android.search.shared;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dalrolio.android.annotations.Ownership;

@Ownership
public class CarouselRecyclerView extends RecyclerView {
    /**
     * Anchor point that each move's drag distance and angle are measured from.
     */
    private PointF touchDown;
    private int touchSlop;
    private boolean isScrolling = false;
    /**
     * True after a reset, so the next move takes its own position or oldest history as the anchor.
     */
    private boolean awaitingDown = true;

    public CarouselRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchDown = new PointF();
        initTouchSlop(context);
    }

    public CarouselRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchDown = new PointF();
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case 0:
                this.touchDown.set(e.getX(), e.getY());
                this.awaitingDown = false;
                // Stops ancestors from stealing the gesture before its direction is known;
                // resetTouchState lifts this.
                getParent().requestDisallowInterceptTouchEvent(true);
                return onInterceptTouchEvent(e) || super.dispatchTouchEvent(e);
            case 1:
            case 3:
                // Once scrolling, the end event goes straight to onTouchEvent so the scroll
                // finishes here rather than in a child.
                boolean handled = this.isScrolling ? onTouchEvent(e) : super.dispatchTouchEvent(e);
                resetTouchState();
                return handled;
            case 2:
                if (this.awaitingDown) {
                    // The oldest batched sample is the earliest point of the move, giving a more
                    // accurate anchor.
                    if (e.getHistorySize() == 0) {
                        this.touchDown.set(e.getX(), e.getY());
                    } else {
                        this.touchDown.set(e.getHistoricalX(0), e.getHistoricalY(0));
                    }
                    this.awaitingDown = false;
                }
                float deltaX = e.getX() - this.touchDown.x;
                float deltaY = e.getY() - this.touchDown.y;
                if (!this.isScrolling) {
                    int slop = this.touchSlop;
                    float dragDistance = PointF.length(deltaX, deltaY);
                    // deltaX 10, deltaY 10 gives about 0.785 rad, under 1.047, so horizontal;
                    // deltaX 5, deltaY 20 gives about 1.326 rad, so vertical.
                    double dragAngle = Math.atan2((double) deltaY, (double) deltaX);
                    // A drag counts as horizontal when it lies within 60 degrees of the x axis.
                    boolean horizontalSwipeAngle = dragAngle > 2.0943951023931953d || dragAngle < -2.0943951023931953d
                            || (dragAngle < 1.0471975511965976d && dragAngle > -1.0471975511965976d);
                    // A short move is passed on and keeps the down point, so the distance adds up.
                    if (dragDistance <= (float) slop) {
                        return super.dispatchTouchEvent(e);
                    }
                    // A vertical move ends the attempt and resets the state. The next
                    // MOVE then re-anchors from its own history, so the gesture can still be
                    // claimed later.
                    if (!horizontalSwipeAngle) {
                        resetTouchState();
                        return super.dispatchTouchEvent(e);
                    }
                }
                // Reached directly once scrolling, so later moves skip the slop and angle checks.
                this.isScrolling = true;
                return onTouchEvent(e);
            // Pointer-indexed and other actions do not match the codes above and end the gesture
            // claim.
            default:
                resetTouchState();
                return super.dispatchTouchEvent(e);
        }
    }

    private void resetTouchState() {
        this.isScrolling = false;
        getParent().requestDisallowInterceptTouchEvent(false);
        this.awaitingDown = true;
    }
}
