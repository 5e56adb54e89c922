/*
 * Builds an alert row from styled attributes: two texts, left and right icons, one secondary
 * button, and a tinted strip painted along the left edge. The constructor inflates the layout and
 * looks up the child views, then hands the attribute array to applyAttributes. That method fills
 * the children, picks the background, sets the strip colour and re-links the text constraints to
 * match which texts are shown. onMeasure sizes the view and rebuilds the strip path from fullWidth
 * and alertType. onDraw paints that path only for some alert types, and only while the cover view
 * is gone.
 */
package com.dalrolio.android.cookbook

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.styleables.CookbookStyleables

/**
 * All child fields are assigned in the constructor after inflation, so they are only usable once
 * the constructor has run.
 */
internal class CookbookAlertSecondaryButtonOnly : ConstraintLayout {
    private val leftIcon: CookbookImageView
    private val rightIcon: CookbookImageView
    private val primaryText: CookbookTextView
    private val secondaryText: CookbookTextView
    private val secondaryButton: CookbookButton
    private val coverView: View

    /**
     * Left margin for the left icon; lowPriorityMargin replaces it only for PRIORITY_LOW alerts.
     */
    private val standardMargin = resources.getDimensionPixelSize(R.dimen.cookbook_size_20)
    private val lowPriorityMargin = resources.getDimensionPixelSize(R.dimen.cookbook_size_16)
    private val fillPaint: Paint
    /**
     * Rebuilt on every onMeasure; it stays empty for a PRIORITY_LOW alert that is not full width,
     * so nothing visible is drawn then.
     */
    private val clipPath = Path()
    private val bounds: RectF
    private val cornerRadii: FloatArray

    /**
     * Stays null until applyAttributes runs; the checks compare with true, so null counts as not
     * full width.
     */
    private var fullWidth: Boolean? = null
    internal var alertType: CookbookAlert.AlertType? = null
    /**
     * Transparent until applyAttributes reads the tint attribute, so the strip and the left icon
     * tint use the same value.
     */
    internal var tintColor = Color.TRANSPARENT

    internal constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.cookbookAlertStyle)
    internal constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs) {
        // This local shadows the View elevation property and only sets the strip width; the real
        // elevation is set later from attribute 0.
        val elevation: Float = resources.getDimensionPixelSize(R.dimen.cookbook_size_8).toFloat()
        val cornerRadius: Float = resources.getDimensionPixelSize(R.dimen.cookbook_size_4).toFloat()

        // measuredHeight is still 0 here, so the strip starts with zero height until onMeasure
        // sets bottom.
        bounds = RectF(0f, 0f, elevation, measuredHeight.toFloat())
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the two left
        // corners are rounded. With a radius of 4 the array reads 4,4,0,0,0,0,4,4.
        cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            0f,
            0f,
            0f,
            0f,
            cornerRadius,
            cornerRadius
        )

        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        // A ViewGroup skips onDraw by default; without this call the strip would never be painted.
        setWillNotDraw(false)
        fillPaint.color = tintColor
        // Inflation must come before the findViewById calls below, or they would return null for
        // these non-null fields.
        LayoutInflater.from(context).inflate(R.layout.cookbook_alert_secondary_button_only, this, true)

        secondaryText = findViewById(R.id.text_secondary)
        rightIcon = findViewById(R.id.icon_right)
        primaryText = findViewById(R.id.text_primary)
        secondaryButton = findViewById(R.id.button_secondary)
        coverView = findViewById(R.id.cover)
        secondaryButton.setEllipsize(TextUtils.TruncateAt.MIDDLE)
        leftIcon = findViewById(R.id.icon_left)

        // Runs after every child is found, because applyAttributes writes to all of them.
        val typedArray = context.obtainStyledAttributes(attrs, CookbookStyleables.cookbookAlert, 0, 0)
        applyAttributes(typedArray)
        typedArray.recycle()
    }

    // Indices refer to the attributes of the cookbook alert styleable.
    private fun applyAttributes(typedArray: TypedArray) {
        // An absent or unmatched value (-1 by default) leaves alertType null, which later picks
        // the standard margin and no strip.
        val alertTypeValue = typedArray.getInt(11, -1)
        alertType = CookbookAlert.AlertType.values().firstOrNull { it.value == alertTypeValue }

        // -1 as a colour int is the value of Color.WHITE, so an unset background colour tints
        // white.
        val backgroundColor: Int = typedArray.getColor(1, -1)
        // When the attribute is unset, only PRIORITY_HIGH alerts default to full width.
        fullWidth = typedArray.getBoolean(6, alertType == CookbookAlert.AlertType.PRIORITY_HIGH)
        val backgroundResId = if (fullWidth == true) {
            R.drawable.cookbook_alert_background_full_width
        } else {
            R.drawable.cookbook_alert_background_standard_width
        }
        background = ContextCompat.getDrawable(context, backgroundResId)
        background.setTint(backgroundColor)

        // A present but empty string hides the text view instead of leaving an empty line.
        if (typedArray.hasValue(9)) {
            val text = typedArray.getString(9)
            primaryText.setText(text)
            primaryText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Runs after each text change. When both text attributes are set it runs twice, and
            // the second pass sees both final visibilities.
            updateConstraints()
        }

        if (typedArray.hasValue(10)) {
            val compactText = typedArray.getString(10)
            secondaryText.setText(compactText)
            secondaryText.visibility = if (compactText.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateConstraints()
        }

        // Also goes into fillPaint, so the next onDraw paints the strip in this colour.
        tintColor = typedArray.getColor(3, -1)
        fillPaint.color = tintColor

        leftIcon.setImageDrawable(typedArray.getDrawable(4))
        leftIcon.imageTintList = ColorStateList.valueOf(tintColor)

        val rightIconDrawable = typedArray.getDrawable(5)
        rightIcon.setImageDrawable(rightIconDrawable)
        // A missing drawable hides the right icon so it takes no space.
        rightIcon.visibility = if (rightIconDrawable == null) View.GONE else View.VISIBLE

        elevation = typedArray.getDimension(0, 0f)

        // Without this attribute the button keeps the visibility from the inflated layout.
        if (typedArray.hasValue(8)) {
            val buttonText = typedArray.getString(8)
            secondaryButton.setText(buttonText)
            secondaryButton.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val iconLayoutParams = leftIcon.layoutParams as LayoutParams
        // The layout params are written back so the new margin takes effect on the next layout
        // pass.
        iconLayoutParams.leftMargin = if (alertType == CookbookAlert.AlertType.PRIORITY_LOW) lowPriorityMargin else standardMargin
        leftIcon.layoutParams = iconLayoutParams
    }

    /**
     * Copies the current constraints, changes only the vertical links between the two texts and
     * the left icon, and applies them back.
     */
    private fun updateConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        when {
            primaryText.visibility == View.GONE && secondaryText.visibility == View.GONE -> {
                constraintSet.clear(R.id.text_primary, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.text_secondary, ConstraintSet.TOP)
                constraintSet.clear(R.id.text_secondary, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.text_primary, ConstraintSet.BOTTOM, R.id.text_secondary, ConstraintSet.TOP)
                constraintSet.connect(R.id.text_secondary, ConstraintSet.TOP, R.id.text_primary, ConstraintSet.BOTTOM)
            }
            // With only the primary text shown, its bottom is pinned to the left icon's bottom
            // instead of to the secondary text.
            secondaryText.visibility == View.GONE -> {
                constraintSet.clear(R.id.text_primary, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.text_primary, ConstraintSet.BOTTOM, R.id.icon_left, ConstraintSet.BOTTOM)
            }
            // Here the existing bottom link is not cleared first, so connect replaces it by
            // anchoring the secondary text to the left icon.
            primaryText.visibility == View.GONE -> {
                constraintSet.connect(R.id.text_secondary, ConstraintSet.BOTTOM, R.id.icon_left, ConstraintSet.BOTTOM)
            }
            else -> {
                // Both texts shown: they are chained to each other, primary bottom to secondary
                // top and back.
                constraintSet.clear(R.id.text_primary, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.text_secondary, ConstraintSet.TOP)
                constraintSet.clear(R.id.text_secondary, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.text_primary, ConstraintSet.BOTTOM, R.id.text_secondary, ConstraintSet.TOP)
                constraintSet.connect(R.id.text_secondary, ConstraintSet.TOP, R.id.text_primary, ConstraintSet.BOTTOM)
            }
        }
        constraintSet.applyTo(this)
    }

    /**
     * The strip is drawn after super.onDraw; children are drawn later in dispatchDraw, so they
     * appear over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (alertType == CookbookAlert.AlertType.PRIORITY_HIGH ||
            alertType == CookbookAlert.AlertType.PRIORITY_MEDIUM ||
            alertType == CookbookAlert.AlertType.TOAST) {
            // A visible cover view suppresses the strip.
            if (coverView.visibility == View.GONE) {
                canvas.drawPath(clipPath, fillPaint)
            }
        }
    }

    /**
     * The first super call measures the children and gives the desired size; the width and height
     * are then clamped to the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredWidth =  measuredWidth
        val desiredHeight = measuredHeight
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val width: Int = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            // AT_MOST takes the smaller value: a desired 500 against a limit of 400 gives 400.
            MeasureSpec.AT_MOST -> if (desiredWidth > widthSize) widthSize else desiredWidth
            else -> desiredWidth
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val height: Int = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> if (desiredHeight <= heightSize) desiredHeight else heightSize
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
        // The strip uses the desired height, not the clamped height set just above.
        bounds.apply {
            bottom = desiredHeight.toFloat()
            Unit
        }

        clipPath.apply {
            reset()
            // Full width gives a plain rectangle; otherwise a left-rounded rectangle is used
            // unless the alert is PRIORITY_LOW.
            if (fullWidth == true) {
                addRect(bounds, Path.Direction.CW)
            } else if (alertType != CookbookAlert.AlertType.PRIORITY_LOW) {
                addRoundRect(bounds, cornerRadii, Path.Direction.CW)
            }
        }
    }

    internal companion object {
        const val ZERO_VALUE: Int = 0
    }
}
