/*
 * A vertical sliding drawer: a handle view sits on top of a FrameLayout that holds two content
 * children, one shown while closed and one while open. A touch on the handle starts a drag that
 * moves only the handle. On release, settle picks an acceleration and posts timed messages, and
 * animateFrame steps the position with constant-acceleration motion until it passes the top or
 * bottom bound. There showOpened or showClosed snaps the handle and swaps which child is visible.
 * While dragging or animating, dispatchDraw draws cached bitmaps placed at the handle's top, and
 * the opened, dragging and animating flags decide every draw, layout and touch path.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrolio.android.appdata.AppDimensions;
import com.dalrolio.android.resources.StyleableAttrs;
import com.dalrolio.android.ui.util.ViewOffsetHelper;
import com.dalrolio.android.ui.util.ViewOffsetState;

public class AlertsDrawer extends ViewGroup {
    /**
     * Tap tolerance in dp, scaled by screen density into edgeSlop.
     */
    private static final int TAP_THRESHOLD = 6;
    /**
     * Milliseconds between animation frames.
     */
    private static final int ANIMATION_FRAME_DURATION = 16;
    // Sentinel positions for moveHandle that snap the handle fully open or fully closed.
    private static final int EXPANDED_FULL_OPEN = -10001;
    private static final int COLLAPSED_FULL_CLOSED = -10002;
    /**
     * Resource ids read from attribute indexes 0, 1 and 2; the constructor throws if any of them
     * is 0.
     */
    private final int handleId;
    private final int closedContentId;
    private final int openedContentId;
    private View handle;
    private View closedContent;
    private View openedContent;
    private ViewGroup contentContainer;
    /**
     * Cap on the absolute horizontal release velocity before it is combined with the vertical one.
     */
    private final int maxFlingX;
    /**
     * Distance from the touch y to the handle top when a drag starts, so the handle keeps the same
     * grip point while it follows the finger.
     */
    private int touchOffset;
    private int handleHeight;
    private int handleWidth;
    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;
    private OnDrawerScrollListener scrollListener;
    private final Handler handler;
    private final Rect handleRect = new Rect();
    private final Rect invalidRect = new Rect();
    private boolean opened;
    private boolean dragging;
    /**
     * Handle top in pixels during animation; kept as a float so small per-frame steps add up.
     */
    private float position;
    private float velocity;
    /**
     * In pixels per second squared; a positive value moves the handle down toward the closed
     * position.
     */
    private float acceleration;
    private VelocityTracker velocityTracker;
    boolean locked;
    private boolean animating;
    private long lastFrameTime;
    /**
     * Advanced by exactly ANIMATION_FRAME_DURATION from its first value, so late message delivery
     * does not shift later frames.
     */
    private long scheduledFrameTime;
    /**
     * topOffset is the handle's resting top when open; bottomOffset is a negated dimension, so the
     * closed resting top is height + bottomOffset (dimension 48px gives bottomOffset -48 and a
     * closed top of height - 48).
     */
    private final int topOffset;
    private final int bottomOffset;
    final boolean animateOnFling;
    private final int edgeSlop;
    private final int flingThreshold;
    private final int slowThreshold;
    private final int animationVelocity;
    private final int maxVelocity;
    /**
     * Carries the alpha that dispatchDraw applies to one cached bitmap.
     */
    private final Paint paint;
    private final boolean soundEffectsEnabled;

    public AlertsDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new DrawerHandler(this);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AlertsDrawer, defStyle, 0);

        // Negated so the closed position can be written as height + bottomOffset.
        bottomOffset = -(int)a.getDimension(3, 0.0f);
        topOffset = (int)a.getDimension(4, 0.0f);
        soundEffectsEnabled = a.getBoolean(5, true);
        animateOnFling = a.getBoolean(6, true);

        int handleId = a.getResourceId(0, 0);
        if (handleId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer to a valid child.");
        }

        this.handleId = handleId;
        closedContentId = a.getResourceId(1, 0);
        openedContentId = a.getResourceId(2, 0);

        if (closedContentId == 0 || openedContentId == 0) {
            throw new IllegalArgumentException("The content attributes are required and must refer to valid children.");
        }

        paint = new Paint();

        float scale = this.getResources().getDisplayMetrics().density;

        // Adding 0.5 rounds to the nearest pixel. At density 2.0 this gives edgeSlop 12,
        // flingThreshold 200, maxFlingX 300, slowThreshold 400, animationVelocity 4000 and
        // maxVelocity 2000.
        edgeSlop = (int)(TAP_THRESHOLD * scale + 0.5f);
        flingThreshold = (int)(100.0f * scale + 0.5f);
        maxFlingX = (int)(150.0f * scale + 0.5f);
        slowThreshold = (int)(200.0f * scale + 0.5f);
        animationVelocity = (int)(2000.0f * scale + 0.5f);
        maxVelocity = (int)(1000.0f * scale + 0.5f);

        a.recycle();
        setAlwaysDrawnWithCacheEnabled(false);
    }

    public AlertsDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        // The handle and both content ids must resolve here, before the first measure, or later
        // calls hit null views.
        handle = findViewById(handleId);
        if (handle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an" +
                    " existing child.");
        }
        handle.setOnClickListener(new HandleClickListener(this));

        contentContainer = new FrameLayout(getContext());
        closedContent = findViewById(closedContentId);
        openedContent = findViewById(openedContentId);

        // The two content views are moved out of this group into the container; opened is added
        // first, so closed draws above it.
        this.removeView(closedContent);
        this.removeView(openedContent);

        contentContainer.addView(openedContent);
        contentContainer.addView(closedContent);

        addView(contentContainer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED; a size is needed to place the closed handle at the
        // bottom.
        if (widthSpecMode == 0 || heightSpecMode == 0) {
            throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
        }
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);
        // Content height leaves out topOffset, so an open drawer fills from topOffset down to the
        // bottom edge.
        int contentHeight = heightSize - topOffset;
        contentContainer.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        long drawingTime = getDrawingTime();
        View handle = this.handle;
        View closedContent = this.closedContent;
        View openedContent = this.openedContent;
        Paint paint = this.paint;
        int topOffset = this.topOffset;
        // Visual top of the handle, leaving out its top padding; the content follows this line.
        int top = handle.getTop() + handle.getPaddingTop();
        // Fraction is 0 with the handle at topOffset (open) and 1 at the closed top; with height
        // 800, topOffset 0 and bottomOffset -48, a top of 376 gives 376/752 = 0.5 and alpha 128.
        float oopsIAmOnStupidPillsThings = (float) (top - topOffset) /
                (getHeight() + bottomOffset - topOffset);
        int alpha = Math.round(oopsIAmOnStupidPillsThings * 255.0f);

        // While moving, the content's caches are drawn shifted by the handle top rather than
        // drawing the container; if either cache is missing, only openedContent is drawn,
        // translated.
        if (dragging || animating) {
            Bitmap cachedOpened = closedContent.getDrawingCache();
            Bitmap cachedClosed = openedContent.getDrawingCache();
            if ((cachedOpened != null) && (cachedClosed != null)) {
                paint.setAlpha(alpha);
                canvas.drawBitmap(cachedClosed, 0, (float) (top + openedContent.getTop()), null);
                paint.setAlpha(alpha);
                canvas.drawBitmap(cachedOpened, 0, (float) (top + closedContent.getTop()), paint);
            } else {
                canvas.save();
                canvas.translate(0, top);
                drawChild(canvas, openedContent, drawingTime);
                canvas.restore();
            }
        } else if (opened || (bottomOffset < 0)) {
            drawChild(canvas, contentContainer, drawingTime);
        }

        if (handle.getVisibility() == View.VISIBLE) {
            drawChild(canvas, handle, drawingTime);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skipped while dragging, so a layout pass cannot snap the handle back to its resting
        // place mid-drag.
        if (!dragging) {
            int height = b - t;
            View handle = this.handle;
            int handleWidth = handle.getMeasuredWidth();
            int handleHeight = handle.getMeasuredHeight();
            View content = this.contentContainer;
            // The handle is centred horizontally.
            int left = (r - l - handleWidth) / 2;
            int top;
            // Content top matches the handle's visual top; the handle is then raised by its top
            // padding so the padded part sits above the content.
            if (opened) {
                top = topOffset;
            } else {
                top = height + bottomOffset;
            }
            content.layout(0, top, content.getMeasuredWidth(), top + height);
            top -= handle.getPaddingTop();
            handle.layout(left, top, left + handleWidth, top + handleHeight);
            // Stored for the edge and clamp sums in onTouchEvent and moveHandle.
            this.handleHeight = handle.getHeight();
            this.handleWidth = handle.getWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked) {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            Rect frame = handleRect;
            View handle = this.handle;

            handle.getHitRect(frame);
            // Once dragging, every event is intercepted wherever it lands; otherwise only events
            // inside the handle's hit rect are.
            if (dragging || frame.contains((int)x, (int)y)) {
                // && binds tighter than ||, so this is DOWN, or MOVE while not yet dragging.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE &&
                        !dragging) {
                    dragging = true;
                    handle.setPressed(true);
                    prepareDrawingCache();
                    if (scrollListener != null) {
                        scrollListener.onScrollStarted();
                    }
                    int top = handle.getTop();
                    touchOffset = (int)y - top;
                    beginDrag(top);
                    velocityTracker.addMovement(event);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!locked) {
            if (dragging) {
                velocityTracker.addMovement(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Subtracting the grip offset keeps the touch point fixed on the handle;
                        // moveHandle clamps the result to the drawer bounds.
                        int top = (int)event.getY() - touchOffset;
                        moveHandle(top);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        VelocityTracker velocityTracker = this.velocityTracker;
                        // maxVelocity is passed as the units argument, so the result is pixels per
                        // millisecond times maxVelocity.
                        velocityTracker.computeCurrentVelocity(maxVelocity);

                        float yVelocity = velocityTracker.getYVelocity();
                        float xVelocity = velocityTracker.getXVelocity();
                        // The vertical sign is saved, the horizontal part is capped at maxFlingX
                        // and combined by hypot, then the sign is put back: x -500 and y -300 with
                        // cap 300 give hypot(300, 300) = 424, then -424.
                        boolean negative = yVelocity < 0;
                        if (xVelocity < 0) {
                            xVelocity = -xVelocity;
                        }
                        if (xVelocity > maxFlingX) {
                            xVelocity = maxFlingX;
                        }

                        xVelocity = (float) Math.hypot(xVelocity, yVelocity);
                        if (negative) {
                            xVelocity = -xVelocity;
                        }

                        int top1 = handle.getTop();
                        handle.getLeft();

                        // A slow release with the handle still within edgeSlop of the resting top
                        // of the current state counts as a tap; with sound effects on it clicks
                        // and animates to the other state, and in all other cases settle picks the
                        // target.
                        if (Math.abs(xVelocity) < flingThreshold) {
                            if ((opened && top1 < edgeSlop + topOffset) || (!opened && top1 >
                                    bottomOffset + getBottom() - getTop() - handleHeight -
                                            edgeSlop)) {
                                if (soundEffectsEnabled) {
                                    playSoundEffect(SoundEffectConstants.CLICK);
                                    if (opened) {
                                        slideClosed(top1);
                                    } else {
                                        slideOpen(top1);
                                    }
                                } else {
                                    settle(top1, xVelocity, false);
                                }
                            } else {
                                settle(top1, xVelocity, false);
                            }
                        } else {
                            settle(top1, xVelocity, false);
                        }
                }
            }

            // Events are consumed for the whole drag or animation, even ones this switch does not
            // handle.
            if (dragging || animating || super.onTouchEvent(event)) {
                return true;
            }
        }

        return false;
    }

    private void slideClosed(int top) {
        beginDrag(top);
        // A positive velocity means downward motion, toward closed.
        settle(top, animationVelocity, true);
    }

    private void slideOpen(int top) {
        beginDrag(top);
        settle(top, -animationVelocity, true);
    }

    /**
     * With force set, the target depends on opened alone: an open drawer accelerates down to
     * close, a closed one up to open.
     */
    private void settle(int newPosition, float initialVelocity, boolean force) {
        position = newPosition;
        velocity = initialVelocity;
        if (opened) {
            // An open drawer stays open (upward acceleration) unless it is forced, flung down
            // faster than slowThreshold, or released below topOffset + handleHeight without a fast
            // upward fling.
            if (!force && !(initialVelocity > slowThreshold) && (!(newPosition > topOffset +
                    handleHeight) || !(initialVelocity > -slowThreshold))) {
                acceleration = -animationVelocity;
                // A velocity that opposes the chosen acceleration is dropped to 0, so motion
                // starts from rest toward the target.
                if (initialVelocity > 0) {
                    velocity = 0;
                }
            } else {
                acceleration = animationVelocity;
                if (initialVelocity < 0) {
                    velocity = 0;
                }
            }
        } else {
            // A closed drawer stays closed if flung down faster than slowThreshold, or released
            // past half the height without a fast upward fling; at density 2, height 800, top 500
            // and velocity 100 gives 100 > -400, so it falls back closed.
            if (!force && (initialVelocity > slowThreshold || newPosition > getHeight() / 2 &&
                    initialVelocity > -slowThreshold)) {
                acceleration = animationVelocity;
                if (initialVelocity < 0) {
                    velocity = 0;
                }
            } else {
                acceleration = -animationVelocity;
                if (initialVelocity > 0) {
                    velocity = 0;
                }
            }
        }
        long now = SystemClock.uptimeMillis();
        lastFrameTime = now;
        scheduledFrameTime = now + ANIMATION_FRAME_DURATION;
        animating = true;
        // Clearing pending frame messages first keeps a single chain of frames running.
        handler.removeMessages(1000);
        handler.sendMessageAtTime(handler.obtainMessage(1000), scheduledFrameTime);
        // The drag ends here, so onLayout runs again and the VelocityTracker is released.
        endDrag();
    }

    private void beginDrag(int eventY) {
        dragging = true;
        // onInterceptTouchEvent and onTouchEvent feed events into this tracker until endDrag
        // recycles it.
        velocityTracker = VelocityTracker.obtain();
        boolean alreadyAnimating = !opened;
        // When closed, eventY is ignored: the handle is put at the closed resting top with a
        // downward acceleration and velocity slowThreshold, and pending frames are cleared without
        // a new one being posted.
        if (alreadyAnimating) {
            acceleration = animationVelocity;
            velocity = slowThreshold;
            position = bottomOffset + getHeight() - handle.getPaddingTop();
            moveHandle((int) position);
            animating = true;
            handler.removeMessages(1000);
            long now = SystemClock.uptimeMillis();
            lastFrameTime = now;
            scheduledFrameTime = now + ANIMATION_FRAME_DURATION;
            animating = true;
        } else {
            // When open, any running animation stops so the finger takes over from it.
            if (animating) {
                animating = false;
                handler.removeMessages(1000);
            }
            moveHandle(eventY);
        }
    }

    private void moveHandle(int position) {
        View handle = this.handle;
        // The sentinels snap the handle to the exact open or closed top and redraw the whole view.
        if (position == EXPANDED_FULL_OPEN) {
            handle.offsetTopAndBottom(topOffset - handle.getTop());
            invalidate();
        } else if (position == COLLAPSED_FULL_CLOSED) {
            handle.offsetTopAndBottom(bottomOffset + getBottom() - getTop() - handleHeight -
                    handle.getTop());
            invalidate();
        } else {
            int top = handle.getTop();
            int deltaY = position - top;
            int handleTop = handle.getPaddingTop();
            // Clamps the new top to between topOffset - paddingTop and the closed top minus
            // paddingTop; with topOffset 0 and padding 10, a request of -50 becomes a top of -10.
            if (position < topOffset - handleTop) {
                deltaY = topOffset - top - handleTop;
            } else if (deltaY > bottomOffset + getBottom() - getTop() - handleTop - top) {
                deltaY = bottomOffset + getBottom() - getTop() - handleTop - top;
            }
            handle.offsetTopAndBottom(deltaY);
            Rect frame = handleRect;
            Rect region = invalidRect;
            // The redrawn region is the handle's new rect without padding, joined with its old
            // rect and a strip of container height under the old bottom, where content drawn from
            // the handle top may have moved.
            handle.getHitRect(frame);
            int newFrameTop = frame.top;
            frame.top = newFrameTop + handle.getPaddingTop();
            region.set(frame);
            region.union(frame.left, frame.top - deltaY, frame.right, frame.bottom - deltaY);
            region.union(0, frame.bottom - deltaY, getWidth(), frame.bottom - deltaY +
                    contentContainer.getHeight());
            invalidate(region);
        }
    }

    private void prepareDrawingCache() {
        // Skipped while animating, since the caches were already built for this motion.
        if (!animating) {
            View content = contentContainer;
            if (content.isLayoutRequested()) {
                int handleHeight = this.handleHeight;
                int topOffset = this.topOffset;
                // A pending layout is resolved at once, with the height left below the handle and
                // topOffset, so the caches match the current size.
                int orientationHeight = getBottom() - getTop() - handleHeight - topOffset;
                content.measure(MeasureSpec.makeMeasureSpec(getRight() - getLeft(), MeasureSpec
                        .EXACTLY), MeasureSpec.makeMeasureSpec(orientationHeight, MeasureSpec
                        .EXACTLY));
                content.layout(0, topOffset + handleHeight, content.getMeasuredWidth(),
                        topOffset + handleHeight + content.getMeasuredHeight());
            }
            // Pre-draw listeners run before each cache is built, so the bitmaps hold up-to-date
            // content.
            closedContent.getViewTreeObserver().dispatchOnPreDraw();
            closedContent.buildDrawingCache();
            openedContent.getViewTreeObserver().dispatchOnPreDraw();
            openedContent.buildDrawingCache();
        }
    }

    private void endDrag() {
        handle.setPressed(false);
        dragging = false;
        if (scrollListener != null) {
            scrollListener.onScrollEnded();
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    final void animateFrame() {
        if (animating) {
            integrateMotion();
            // Reaching within a pixel of the closed top ends as closed; going above topOffset ends
            // as open; any other position moves the handle and posts the next frame.
            if (position >= getHeight() + bottomOffset - 1) {
                animating = false;
                showClosed();
            } else if (position < topOffset) {
                animating = false;
                showOpened();
            } else {
                moveHandle((int) position);
                scheduledFrameTime += ANIMATION_FRAME_DURATION;
                handler.sendMessageAtTime(handler.obtainMessage(1000), scheduledFrameTime);
            }
        }
    }

    private void integrateMotion() {
        long now = SystemClock.uptimeMillis();
        // Constant-acceleration step: with velocity 0, acceleration 4000 and 16 ms, position grows
        // by 0.512 px and velocity becomes 64.
        float timeDelta = (float) (now - lastFrameTime) / 1000.0f;
        position += velocity * timeDelta + 0.5f * acceleration * timeDelta * timeDelta;
        velocity += acceleration * timeDelta;
        lastFrameTime = now;
    }

    public void toggle() {
        // Switches state at once, without animation.
        if (!opened) {
            showOpened();
        } else {
            showClosed();
        }

        invalidate();
        requestLayout();
    }

    public void toggleAnimated() {
        if (!opened) {
            animateOpen();
        } else {
            animateClose();
        }
    }

    public void close() {
        showClosed();
        invalidate();
        requestLayout();
    }

    public void animateClose() {
        // slideClosed returns after posting the first frame, so both scroll callbacks fire before
        // the motion ends.
        prepareDrawingCache();
        OnDrawerScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            scrollListener.onScrollStarted();
        }
        slideClosed(handle.getTop());
        if (scrollListener != null) {
            scrollListener.onScrollEnded();
        }
    }

    public void animateOpen() {
        prepareDrawingCache();
        OnDrawerScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            scrollListener.onScrollStarted();
        }
        slideOpen(handle.getTop());
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED.
        sendAccessibilityEvent(32);
        if (scrollListener != null) {
            scrollListener.onScrollEnded();
        }
    }

    private void showClosed() {
        // Snaps to the closed top, shows the closed child and drops both caches; the close
        // listener fires only when the state actually changes.
        moveHandle(-10002);
        closedContent.setVisibility(View.VISIBLE);
        openedContent.setVisibility(View.INVISIBLE);
        requestLayout();
        closedContent.destroyDrawingCache();
        openedContent.destroyDrawingCache();
        if ((opened ? true : false)) {
            opened = false;
            if (closeListener != null) {
                closeListener.onDrawerClosed();
            }
        }
    }

    private void showOpened() {
        moveHandle(-10001);
        closedContent.setVisibility(View.INVISIBLE);
        openedContent.setVisibility(View.VISIBLE);
        requestLayout();
        // The open listener fires only on a real change from closed to open.
        if (!opened) {
            opened = true;
            if (openListener != null) {
                openListener.onDrawerOpened();
            }
        }
    }

    @Override
    public boolean isOpaque() {
        // Claiming full opacity lets the framework skip drawing whatever lies behind this view.
        return true;
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        this.openListener = onDrawerOpenListener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        this.closeListener = onDrawerCloseListener;
    }

    public void setOnDrawerScrollListener(OnDrawerScrollListener onDrawerScrollListener) {
        this.scrollListener = onDrawerScrollListener;
    }

    public View getHandle() {
        return handle;
    }

    /**
     * Returns the container created in onFinishInflate, not either content child.
     */
    public View getContent() {
        return contentContainer;
    }

    public void unlock() {
        // The guard applies the offset change once per state change, so unlock exactly undoes a
        // prior lock.
        if (!(this.locked)) {
            return;
        } else {
            this.locked = false;
            this.handle.setVisibility(View.VISIBLE);
            ViewOffsetState viewOffsetState = ViewOffsetHelper.getViewOffsetState(this
                    .closedContent);
            viewOffsetState.offset += AppDimensions.drawerContentOffset;
            ViewOffsetHelper.setViewOffsetState(this.closedContent, viewOffsetState);
            this.requestLayout();
            this.invalidate();
        }
    }

    public void lock() {
        if (this.locked) {
            return;
        } else {
            // While locked both touch handlers return false, the handle is GONE, and the closed
            // content's offset is reduced by drawerContentOffset.
            this.locked = true;
            this.handle.setVisibility(View.GONE);
            ViewOffsetState viewOffsetState = ViewOffsetHelper.getViewOffsetState(this
                    .closedContent);
            viewOffsetState.offset -= AppDimensions.drawerContentOffset;
            ViewOffsetHelper.setViewOffsetState(this.closedContent, viewOffsetState);
            this.requestLayout();
            this.invalidate();
        }
    }

    public boolean isOpen() {
        return this.opened;
    }
}
