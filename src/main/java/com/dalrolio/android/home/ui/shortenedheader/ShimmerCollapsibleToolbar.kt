package com.dalrolio.android.home.ui.shortenedheader

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.shimmer.ShimmerAnimatorListener
import com.dalrolio.android.shimmer.ShimmerLayoutListener
import com.dalrolio.android.shimmer.ShimmerPaint

/**
 * A toolbar that will show a shimmer animation during a loading state and will
 * show its children when not loading. In addition, it can hide some children
 * while the shimmer is displayed.
 *
 * @property shimmerPaint       Shimmer animation [Paint] to use during loading.
 * @property cornerRadius       Corner round of shimmer rect.
 * @property shimmerRects       Shimmer animation rects derived from shimmer children.
 * @property isShimmering       If true, the shimmer is displaying. Otherwise, child components are displaying.
 * @property shimmerAnimator    [ValueAnimator] that is animating the shimmer gradient shader position.
 * @property hiddenViews        Children views that should be hidden when shimmer animating
 * @property layoutListener     Listener to observe (ironic) layout changes and animate rects and views accordingly.
 */
class ShimmerCollapsibleToolbar : CollapsibleToolbar, Animatable {

    companion object {

        /** Default style of this view. */
        const val DEFAULT_STYLE = 0
    }

    /** Shimmer animation [Paint] to use during loading. */
    val shimmerPaint: ShimmerPaint

    /** Corner round of shimmer rect. */
    val cornerRadius: Float

    /** Shimmer animation rects derived from shimmer children. */
    val shimmerRects = HashSet<RectF>()

    /** Children views that should be hidden when shimmer animating */
    val hiddenViews = HashSet<View>()

    /** If true, the shimmer is displaying. Otherwise, child components are displaying. */
    var isShimmering = false

    /** [ValueAnimator] that is animating the shimmer gradient shader position. */
    var shimmerAnimator: ValueAnimator? = null

    /** Listener to observe (ironic) layout changes and animate rects and views accordingly. */
    var layoutListener: ShimmerLayoutListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE)

    constructor(context: Context, attrs: AttributeSet?, @StyleRes defStyle: Int) : super(context, attrs, defStyle) {
        // Allow draw() + dispatchDraw() to be called.
        setWillNotDraw(false)

        // Continue creating shimmer components.
        this.shimmerPaint = ShimmerPaint(context)
        this.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.cookbook_corner_radius).toFloat()
    }

    /**
     * This reports the flag, not whether shimmerAnimator is actually running.
     */
    override fun isRunning(): Boolean = isShimmering

    override fun start() {
        isShimmering = true
        updateShimmer()
    }

    override fun stop() {
        isShimmering = false
        updateShimmer()
    }

    /** Updates the shimmer animation and any hidden views. */
    fun updateShimmer() {
        if (isShimmering) {
            // INVISIBLE rather than GONE keeps their space, so the layout and shimmer rects don't
            // shift.
            for (view in hiddenViews) {
                view.visibility = View.INVISIBLE
            }

            // An existing animator is reused, so the update listener is added only once, when the
            // animator is created.
            val animator = shimmerAnimator ?: ValueAnimator.ofFloat(0f, 1f).apply {
                //noinspection MagicNumber
                duration = 1500L // 1.5 seconds
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener(ShimmerAnimatorListener(this@ShimmerCollapsibleToolbar))
            }

            shimmerAnimator = animator
            if (!animator.isStarted) animator.start()
        } else {
            shimmerAnimator?.apply {
                // end() delivers a final update at 1f. Listeners are then removed so the dropped
                // animator no longer refers to this view.
                end()
                removeAllUpdateListeners()
                cancel()
            }

            for (view in hiddenViews) {
                view.visibility = View.VISIBLE
            }

            // Clearing this makes the next start build a fresh animator.
            shimmerAnimator = null
        }
    }

    /** Lets us know that we want shimmer layout params available. */
    override fun checkLayoutParams(param: ViewGroup.LayoutParams?) = param is LayoutParams

    /** Shows views that are not hidden when shimmering */
    override fun dispatchDraw(canvas: Canvas) {
        // Shimmer rects are drawn after the children, so they paint over them. Drawing is skipped
        // while the view has no size.
        if (isShimmering && width > 0 && height > 0) {
            super.dispatchDraw(canvas)

            for (shimmerRect in shimmerRects) {
                canvas.drawRoundRect(shimmerRect, cornerRadius, cornerRadius, shimmerPaint)
            }
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /** Adds a listener for layout changes to handle measurement and display changes with children. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The listener is stored so onDetachedFromWindow removes the same instance that was added.
        val layoutListener = layoutListener ?: ShimmerLayoutListener(this).also {
            layoutListener = it
        }

        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /** Removes and clears the listener for layout changes. */
    override fun onDetachedFromWindow() {
        // Unlike stop(), this leaves isShimmering set. After reattaching, the next onLayout calls
        // updateShimmer and restarts the animation.
        shimmerAnimator?.apply {
            end()
            removeAllUpdateListeners()
            cancel()
        }

        for (view in hiddenViews) {
            view.visibility = View.VISIBLE
        }

        shimmerAnimator = null

        layoutListener?.let { lis ->
            viewTreeObserver.removeOnGlobalLayoutListener(lis)
            layoutListener = null
        }

        super.onDetachedFromWindow()
    }

    /** Prevents touch events from reaching any children when animating. */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While shimmering, every touch goes to this view and no child receives any.
        return if (isShimmering) true else super.onInterceptTouchEvent(ev)
    }

    /** Re-parses all children and remeasures any shimmer rects and hidden views. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The rects are rebuilt on every layout. hiddenViews is never cleared: it only grows, and
        // adding the same view twice is a no-op.
        shimmerRects.clear()

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children without this class's LayoutParams (e.g. added from code) set no shimmer
            // attributes, so they are skipped.
            val lp = child.layoutParams as? LayoutParams ?: continue

            if (lp.isShimmer && child.visibility != View.GONE) {
                // Take a child measured 200x48 at (16,8) with widthLimit 120 and padding 4 on each
                // side. The rect goes (0,0,120,48), then (16,8,136,56), then (20,12,132,52).
                val shimmerRect = RectF(0f, 0f, child.measuredWidth.toFloat(), child.measuredHeight.toFloat())

                // A limit replaces the measured size and is applied before padding. A value of 0,
                // the default when the attribute is unset, keeps the measured size.
                if (lp.widthLimit > 0) shimmerRect.right = lp.widthLimit.toFloat()
                if (lp.heightLimit > 0) shimmerRect.bottom = lp.heightLimit.toFloat()
                shimmerRect.offsetTo(child.left.toFloat(), child.top.toFloat())

                shimmerRect.left += child.paddingLeft.toFloat()
                shimmerRect.right -= child.paddingRight.toFloat()
                shimmerRect.top += child.paddingTop.toFloat()
                shimmerRect.bottom -= child.paddingBottom.toFloat()

                shimmerRects.add(shimmerRect)
            }

            if (lp.hidesWhenShimmering) {
                hiddenViews.add(child)
            }
        }

        shimmerPaint.apply {
            gradientWidth = width.toFloat()
            shader = LinearGradient(0f, 0f, this@apply.gradientWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP)
            with(gradientMatrix) {
                // The gradient spans 0..width and is shifted left by 1.5 widths. For width 400,
                // the band sits at -600..-200, left of the visible area.
                setTranslate(-0.75f * 2 * this@apply.gradientWidth, 0f)
                shader?.setLocalMatrix(this)
            }
        }

        // And refresh any views to initialize them for the new layout.
        updateShimmer()
    }

    /**
     * Lets a layout identify which children should be hidden or shown when
     * the shimmer is displayed.
     *
     * @property isShimmer              Whether if this is a shimmer element.
     * @property hidesWhenShimmering    Whether if this view is hidden while displaying shimmer. It could be because
     *                                  children are displayed instead.
     * @property widthLimit             Width limit for the shimmer element.
     * @property heightLimit            Height limit for the shimmer element.
     */
    class LayoutParams(context: Context, attrs: AttributeSet?) : ConstraintLayout.LayoutParams(context, attrs) {

        /** Whether if this is a shimmer element. */
        val isShimmer: Boolean

        /** Whether if this view is hidden while displaying shimmer. It could be because children are displayed instead. */
        val hidesWhenShimmering: Boolean

        /** Width limit for the shimmer element. */
        var widthLimit = -1

        /** Height limit for the shimmer element. */
        var heightLimit = -1

        init {
            // Any attribute that is absent reads as false or 0.
            val array = context.obtainStyledAttributes(attrs, R.styleable.ShimmerCollapsibleToolbar_Layout)
            isShimmer = array.getBoolean(R.styleable.ShimmerCollapsibleToolbar_Layout_bentoIsShimmer, false)
            hidesWhenShimmering = array.getBoolean(R.styleable.ShimmerCollapsibleToolbar_Layout_bentoHidesWhenShimmering, false)
            widthLimit = array.getDimensionPixelSize(R.styleable.ShimmerCollapsibleToolbar_Layout_bentoShimmerWidthLimit, 0)
            heightLimit = array.getDimensionPixelSize(R.styleable.ShimmerCollapsibleToolbar_Layout_bentoShimmerHeightLimit, 0)
            array.recycle()
        }

    }

    /**
     * Make sure shimmer LayoutParams are created since that is how information about
     * the hidden views and shimmer rects is read.
     */
    override fun generateLayoutParams(attr: AttributeSet?): ConstraintLayout.LayoutParams {
        return LayoutParams(context, attr)
    }

    /**
     * Wraps the given layout params in [ConstraintLayout.LayoutParams].
     */
    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return ConstraintLayout.LayoutParams(layoutParams)
    }

    /** Catch on click events and consume them to prevent any for events on child views. */
    override fun performClick(): Boolean {
        // This always reports the click as handled, whether or not a click listener is set.
        super.performClick()
        return true
    }

}
