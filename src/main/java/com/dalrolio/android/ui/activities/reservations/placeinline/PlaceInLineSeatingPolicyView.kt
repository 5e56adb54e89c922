/*
 * Draws a vertical progress track on a canvas: a gray bar, a blue bar with a blue dot at its top,
 * and a blue check with a fading pulse ring at the bar's end. Grey and blue dot markers sit along
 * the track according to stage. All positions are pixels measured from a fixed 100px margin, and
 * lengths are fractions of baseHeight. The constructor loads the bitmaps and prepares a pulse
 * animator that drives pulseRadius, and every onDraw reads that radius. Two helper methods reveal
 * or reset the title, subtext and leave button inside a separate LinearLayout.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.placeinline.LayoutAnimationUpdateListener
import com.dalrolio.android.placeinline.PulseAnimationListener
import com.dalrolio.android.placeinline.PulseUpdateListener
import com.dalrolio.android.runnables.ViewRunnable
import com.dalrolio.android.util.DisplayMetricsUtil

class PlaceInLineSeatingPolicyView : View {

    private var animatorSet: AnimatorSet? = null
    /**
     * End y of the blue bar and centre y of the check; a value that is not positive is added to
     * 100 instead of being used as is.
     */
    private var blueCheckOffset: Float = 0f
    private var dotOffset: Float = 0f
    private var checkOffset: Float = 0f
    /**
     * Chooses the dot layout in onDraw: 0 places two grey dots at fixed heights, 1 lets the upper
     * grey dot follow dotOffset, and 2 shows one grey dot and one blue dot.
     */
    private var stage: Int = 0

    private val grayPaint: Paint = Paint()
    private val bluePaint: Paint = Paint()
    private val pulseStrokePaint: Paint = Paint()
    private val blueDotBitmap: Bitmap
    private val greyDotBitmap: Bitmap
    private val blueCheckBitmap: Bitmap

    private var pulseRadius: Float = 0f
    private var blueDotX: Float = 0f
    private var greyDotYMedium: Float = 0f
    private var greyDotYSmall: Float = 0f

    private lateinit var pulseBlueCheckAnimation: ValueAnimator
    private val animationTicker: ViewRunnable
    private val handler: Handler
    private var fadeAnimator: ValueAnimator? = null
    private var moveAnimator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        bluePaint.color = ContextCompat.getColor(context, R.color.blue_regular_interface)
        pulseStrokePaint.color = ContextCompat.getColor(context, R.color.blue_regular_interface)
        pulseStrokePaint.style = Paint.Style.STROKE
        pulseStrokePaint.strokeWidth = 10f
        grayPaint.color = ContextCompat.getColor(context, R.color.gray_regular_interface)
        blueDotBitmap = BitmapFactory.decodeResource(resources, R.drawable.blue_dot1)
        greyDotBitmap = BitmapFactory.decodeResource(resources, R.drawable.grey_dot)
        blueCheckBitmap = BitmapFactory.decodeResource(resources, R.drawable.blue_check)
        // At rest the ring radius is half the check width, for example 20 for a 40px-wide check.
        pulseRadius = (blueCheckBitmap.width / 2).toFloat()
        blueDotX = (100 - blueDotBitmap.width / 2).toFloat()
        greyDotYMedium = (100 + mediumOffset - greyDotBitmap.width).toFloat()
        // Worked example: if baseHeight is 600px, mediumOffset is 420, giving 520 minus the grey
        // dot width.
        greyDotYSmall = (100 + baseHeight - greyDotBitmap.width).toFloat()

        handler = Handler()
        animationTicker = ViewRunnable(this, 1)
        // With a resting radius of 20, the pulse grows from 40 to 100 over 500 ms.
        pulseBlueCheckAnimation = ValueAnimator.ofFloat(20 + pulseRadius, pulseRadius + 80)
        // Added first, so the radius is already updated when PulseUpdateListener runs on each
        // frame.
        pulseBlueCheckAnimation.addUpdateListener { animation -> pulseRadius = animation.animatedValue as Float }
        pulseBlueCheckAnimation.addUpdateListener(PulseUpdateListener(this))
        pulseBlueCheckAnimation.addListener(PulseAnimationListener(this))
        pulseBlueCheckAnimation.duration = 500L
    }

    fun animateLayoutIn(animator: ValueAnimator, layout: LinearLayout, hideLeaveButton: Boolean) {
        // Only configures the animator; the caller must start it, and the subtext and leave button
        // appear only when it ends.
        animator.duration = 250
        animator.addUpdateListener(LayoutAnimationUpdateListener(layout))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.findViewById<View>(R.id.subtext).visibility = View.VISIBLE
                if (!hideLeaveButton) {
                    layout.findViewById<View>(R.id.leave_waitlist_button).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Puts the layout back in its state before animation, and INVISIBLE keeps the hidden views'
     * space so revealing them does not shift the layout.
     */
    fun resetLayoutVisibility(layout: LinearLayout) {
        layout.findViewById<View>(R.id.title).visibility = View.VISIBLE
        layout.findViewById<View>(R.id.subtext).visibility = View.INVISIBLE
        layout.findViewById<View>(R.id.leave_waitlist_button).visibility = View.INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A positive offset is used as an absolute y position; otherwise it is shifted by the 100px top margin
        if (stage != 1 && stage != 0)
            // In any stage other than 0 or 1, the gray bar ends at dotOffset when that is
            // positive, and otherwise at the bottom of the track.
            canvas.drawRect(100f, 100f, 120F, if (dotOffset > 0) dotOffset else baseHeight + 100f, grayPaint)
        else
            canvas.drawRect(100f, 100f, 120F, (100 + baseHeight).toFloat(), grayPaint)

        // With blueCheckOffset at 0 the bar runs from 100 to 100 and has zero height.
        canvas.drawRect(100f, 100f, 120f, if (blueCheckOffset > 0) blueCheckOffset else blueCheckOffset + 100f, bluePaint)
        // The dot is centred on x 110, the middle of the 100–120 bar; height/2 is used for x and
        // width/2 for y.
        canvas.drawBitmap(blueDotBitmap, (100f - blueDotBitmap.height / 2 + 10f), (100f - blueDotBitmap.width / 2), bluePaint)

        // Fades as the ring grows: alpha is 80 at rest, 60 when the pulse starts (+20) and 0 when
        // it ends (+80).
        pulseStrokePaint.alpha = (80 - (pulseRadius - blueCheckBitmap.width / 2)).toInt()
        canvas.drawCircle(110f, if (blueCheckOffset > 0) blueCheckOffset else blueCheckOffset + 100f, pulseRadius - 15f, pulseStrokePaint)

        if (stage == 0) {
            // Stage 0 places the grey dots at 100 + mediumOffset and at the bottom, 100 +
            // baseHeight.
            canvas.drawBitmap(greyDotBitmap, (100f - greyDotBitmap.height / 2 + 10), (100 + mediumOffset - greyDotBitmap.width / 2).toFloat(), grayPaint)
            canvas.drawBitmap(greyDotBitmap, (100f - greyDotBitmap.height / 2 + 10), (100 + baseHeight - greyDotBitmap.width / 2).toFloat(), grayPaint)
        }

        if (stage == 1) {
            canvas.drawBitmap(greyDotBitmap, (100f - greyDotBitmap.height / 2 + 10f), (if (dotOffset > 0) dotOffset else mediumOffset + 100) - greyDotBitmap.width / 2, grayPaint)
            canvas.drawBitmap(greyDotBitmap, (100f - greyDotBitmap.height / 2 + 10f), (100 + baseHeight - greyDotBitmap.width / 2).toFloat(), grayPaint)
        }

        if (stage == 2) {
            // The fallback position 100 + mediumOffset + tinyOffset equals 100 + baseHeight,
            // because 0.7 + 0.3 = 1.0; the blue dot sits 30px above 100 + tinyOffset.
            canvas.drawBitmap(greyDotBitmap, 100f - greyDotBitmap.height / 2 + 10, (if (dotOffset > 0) dotOffset else mediumOffset + 100 + tinyOffset) - greyDotBitmap.width / 2, grayPaint)
            canvas.drawBitmap(blueDotBitmap, 100f - blueDotBitmap.height / 2 + 10, tinyOffset + 100 - 30 - blueDotBitmap.width / 2, bluePaint)
        }

        // Drawn last so the check covers the bars, the ring and the dots beneath it.
        canvas.drawBitmap(blueCheckBitmap, 100f - blueCheckBitmap.height / 2 + 10, (if (blueCheckOffset > 0) blueCheckOffset else blueCheckOffset + 100f) - blueCheckBitmap.width / 2, bluePaint)
    }

    companion object {
        /**
         * Converted from 216dp once, when the companion is initialised; every offset below is a
         * fraction of this value.
         */
        val baseHeight = DisplayMetricsUtil.dpToPx(216f)
        val mediumOffset = baseHeight * .7f
        val smallOffset = baseHeight * .4f
        val halfOffset = baseHeight * .5f
        val tinyOffset = baseHeight * .3f
    }
}
