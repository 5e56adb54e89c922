/*
 * Draws a shimmering skeleton over this layout's leaf views while it runs. On every layout pass it
 * walks the child tree, picks leaves by exact class or by tag, and records a rounded rectangle for
 * each one. While running, it skips drawing its children, paints those rectangles with the shader,
 * and intercepts touches. A looping animator drives the shader's progress and triggers redraws.
 * The isDrawn flag is set by start, cleared by stop, and read by the draw, touch and start
 * methods; detaching from the window calls stop.
 */
package com.dalrolio.android.styleguide.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.bumptech.glide.request.SingleRequest
import com.dalrolio.android.R
import com.dalrolio.android.shimmer.ShimmerShader
import com.dalrolio.android.R.styleable as StyleableIds

class ShimmerFrameLayout : FrameLayout, Animatable {
    private val paint: ShimmerShader
    /**
     * Rebuilt on each layout in tree order; since RectF compares by value, two views with
     * identical rectangles yield one entry.
     */
    private val placeholderRects = LinkedHashSet<RectF>()
    /**
     * True from start until stop; while true, children are hidden and only placeholders are drawn.
     */
    private var isDrawn = false
    private val cornerRadius: Float
    private val shimmerTag: String

    /**
     * When "true", only views whose tag contains the shimmer tag get a placeholder.
     * When "false", the shimmer tag is not required on a view.
     */
    private var requireTag = false
    private var animator: ValueAnimator? = null

    enum class Measure {
        NONE, /* no missing dimension */
        HEIGHT, /* view has no height (height=0 or wrap_content), must be measured */
        WIDTH, /* view has no width (width=0 or wrap_content), must measured */
        HEIGHT_WIDTH /* view has no width nor height, all dimensions must be measured */
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint = ShimmerShader(context)
        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
        shimmerTag = context.getString(R.string.shimmer)
        // A ViewGroup skips onDraw by default, so without this the placeholders would never be
        // painted.
        setWillNotDraw(false)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                StyleableIds.ShimmerFrameLayout, 0, 0
            )
            try {
                // The flag keeps its default false unless the attribute is set in XML.
                if (a.hasValue(R.styleable.ShimmerFrameLayout_shimmerFrameLayout_requireTag)) {
                    requireTag = a.getBoolean(R.styleable.ShimmerFrameLayout_shimmerFrameLayout_requireTag, false)
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading throws.
                a.recycle()
            }
        }
    }

    /**
     * Leaving out super while running hides every child, so only the rectangles from onDraw are
     * visible.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (!isDrawn) {
            super.dispatchDraw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    /**
     * Each collected rectangle is filled with the shader paint, using the same corner radius on
     * both axes.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isDrawn && canvas != null) {
            for (rect in placeholderRects) {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            }
        }
    }

    /**
     * Runs after super has positioned the children, so the rectangles use current bounds, and the
     * shader gets the layout's full width.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        placeholderRects.clear()
        collectPlaceholders(this)
        paint.setViewWidth(width)
    }

    /**
     * Recurses into nested groups and only ever turns leaf views into placeholders.
     */
    private fun collectPlaceholders(viewGroup: ViewGroup) {
        viewGroup.children.forEach { child ->
            if (child is ViewGroup) {
                collectPlaceholders(child)
            } else {

                var strTag : String? = null

                // Glide stores its request in the view tag, so the tag can't hold the shimmer
                // marker for such views.
                val isGlideUsed = child.tag is SingleRequest<*>
                if (isGlideUsed) {
                    Log.w("ShimmerFrameLayout", "$child is using Glide to load it's image which overwrites the tag attribute. This view will be shimmered automatically.")
                    strTag = null
                } else {
                    strTag = child.tag as? String
                }

                /**
                 * Check if the tag contains the shimmer tag
                 */
                val containsShimmerTag = strTag != null && strTag.contains(shimmerTag)

                /**
                 * A placeholder is drawn in three situations:
                 * 1) "requireTag" is true and the view's tag contains the shimmer tag.
                 *
                 * 2) "requireTag" is false and the view's class is in [placeholderClasses].
                 *
                 * 3) The view's class is in [placeholderClasses] and its tag is taken by Glide.
                 */
                var growOnAxis: Float = 0F
                // Class matching is exact, so a TextView subclass that is not in
                // placeholderClasses, such as Button, only qualifies through its tag when
                // requireTag is true.
                if ((requireTag && containsShimmerTag) || !requireTag && placeholderClasses.contains(
                        child::class.java
                    ) || (placeholderClasses.contains(
                        child::class.java
                    ) && isGlideUsed)
                ) {
                    val strRatio: String?
                    if (!isGlideUsed) {
                        strRatio = child.tag as? String
                        // A tag like "shimmer_0.5" gives 0.5 and "shimmer_120" gives 120; a tag
                        // without "shimmer_" is parsed whole, and text that isn't a number gives
                        // 0.
                        if (shimmerTag != strRatio && strRatio != null) {
                            val ratioStr = strRatio.substringAfter("shimmer_")
                            growOnAxis = try{
                                ratioStr.toFloatOrNull()
                            } catch (e: NumberFormatException) {
                                // This view may have a tag that should be ignored
                                null
                            } ?: 0F
                            // Values above 1 are read as dp and converted to pixels, so 120 on a
                            // density-2 screen becomes 240.
                            if (growOnAxis > 1) {
                                growOnAxis = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    growOnAxis,
                                    resources.displayMetrics
                                )
                            }
                        }
                    }

                    var growAxis = Measure.NONE
                    val rect = Rect()
                    // The drawing rect is in the child's own coordinates, with its origin at the
                    // scroll offset and its size equal to the view's width and height.
                    child.getDrawingRect(rect)

                    // top minus bottom is zero exactly when the height is zero.
                    if (rect.right - rect.left == 0 && rect.top - rect.bottom == 0) {
                        growAxis = Measure.HEIGHT_WIDTH
                    } else if (rect.right - rect.left == 0) {
                        growAxis = Measure.WIDTH
                    } else if (rect.top - rect.bottom == 0) {
                        growAxis = Measure.HEIGHT
                    }

                    if (growAxis != Measure.NONE) {
                        // Measuring with zero specs means UNSPECIFIED, so the view reports its
                        // natural size, for example the full width of its text.
                        child.measure(0, 0)
                        when (growAxis) {
                            Measure.HEIGHT -> rect.bottom += child.measuredHeight
                            Measure.WIDTH -> rect.right += child.measuredWidth
                            Measure.HEIGHT_WIDTH -> {
                                rect.bottom += child.measuredHeight
                                rect.right += child.measuredWidth
                            }
                            Measure.NONE -> {}
                        }
                    }

                    // A fraction scales the right edge, so a 200 px wide view with ratio 0.5 ends
                    // at 100; a pixel value sets the right edge directly, which is the width when
                    // left is 0.
                    if (growOnAxis > 0F && growOnAxis <= 1F) {
                        rect.right = (rect.right * growOnAxis).toInt()
                    } else if (growOnAxis > 1F) {
                        rect.right = growOnAxis.toInt()
                    }

                    // Only the immediate parent's offset is added (none for direct children), so
                    // views nested two or more groups deep are positioned relative to that parent only.
                    rect.offsetTo(
                        child.left + (if (viewGroup === this) 0 else viewGroup.left),
                        child.top + (if (viewGroup === this) 0 else viewGroup.top)
                    )

                    // The offset rect is copied to float so the canvas can draw it with rounded
                    // corners.
                    val rectFloat = RectF(rect)

                    // Rectangles with no width or height are dropped instead of being drawn
                    // invisibly.
                    if (rectFloat.width() != 0F && rectFloat.height() != 0F) {
                        placeholderRects.add(rectFloat)
                    } else {
                        Log.i("ShimmerFrameLayout", "The placeholder rectangle for $child has a height or width of 0 thus it will not have a rendered placeholder.")
                    }
                }
            }
        }
    }

    /**
     * While running, every touch is taken here, so the hidden children never receive taps.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isDrawn || super.onInterceptTouchEvent(ev)
    }

    override fun start() {
        // Calling start again while running is a no-op, so a second animator is never created.
        if (isDrawn) return

        // Loops from 0 to 1 every 1500 ms; each frame sends the value to the shader and
        // invalidates, which reruns onDraw.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                paint.setProgress(animation.animatedValue as Float)
                invalidate()
            }
            start()
        }.also { this.animator = it }

        isDrawn = true
    }

    /**
     * The animator is ended and its listeners removed before cancel, then dropped, and clearing
     * isDrawn lets children draw again on the next pass.
     */
    override fun stop() {
        animator?.let {
            it.end()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        animator = null
        isDrawn = false
    }

    override fun isRunning(): Boolean = isDrawn

    companion object {
        /**
         * Views whose exact class is in this array get placeholders without a tag when requireTag
         * is false.
         */
        val placeholderClasses: Array<Class<out View>> =
            arrayOf(
                TextView::class.java,
                ImageView::class.java,
                AppCompatTextView::class.java,
                RoundedImageView::class.java,
                AppCompatImageView::class.java
            )
    }
}
