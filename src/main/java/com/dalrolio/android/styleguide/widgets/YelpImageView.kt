package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.dalrolio.android.R
import androidx.core.content.ContextCompat
import com.dalrolio.android.R.styleable as StyleableIds

class YelpImageView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet?,
    defStyleAttr: Int = R.attr.yelpImageViewStyle
) : RoundedImageView(context, attrSet, defStyleAttr) {
    private val drawBorder: Boolean
    private val aspectEnabled: Boolean
    private var aspectMode: Int = 0

    private val borderPaint: Paint = Paint()

    init {
        // The constructor's defStyleAttr is the default attribute, and the style resource is the
        // fallback default style.
        val attributes = context.obtainStyledAttributes(attrSet, StyleableIds.yelpImageView, defStyleAttr, R.style.YelpImageView)
        drawBorder = attributes.getBoolean(R.styleable.yelpImageView_yelpImageView_drawBorder, true)
        aspectEnabled = attributes.getBoolean(R.styleable.yelpImageView_yelpImageView_aspectEnabled, false)
        if (aspectEnabled) {
            // The mode is read only when aspect sizing is on. Otherwise it stays 0 and onMeasure
            // never reads it.
            aspectMode = attributes.getInt(R.styleable.yelpImageView_yelpImageView_aspectMode, 0)
        }
        attributes.recycle()
        // Paint is only set up when a border will be drawn, and onDraw checks the same flag.
        if (drawBorder) {
            borderPaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.asg_yelp_image_view_border_width).toFloat()
            borderPaint.color = ContextCompat.getColor(context, R.color.gray_light_interface)
            borderPaint.style = Paint.Style.STROKE
            // Anti-aliasing follows the oval setting from the parent class.
            borderPaint.isAntiAlias = oval
        }
    }

    /**
     * A view with no click targets takes no clicks.
     */
    fun setClickTargets(vararg targets: Int) {
        isClickable = targets.isNotEmpty()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The border is drawn after the image so it sits on top, along the parent's clip path.
        if (drawBorder && canvas != null) {
            canvas.drawPath(borderClipPath, borderPaint)
        }
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!aspectEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The parent class resolves the specs first, and the square is sized from the measured
            // result. Any mode other than 0 or 1 keeps the parent's measured dimensions.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            when (aspectMode) {
                // square sized from the width
                0 -> setMeasuredDimension(measuredWidth, measuredWidth)
                // square sized from the height
                1 -> setMeasuredDimension(measuredHeight, measuredHeight)
            }
        }
    }

}
