/*
 * Shows an icon above a text label as a single checkable radio-style option, reading its initial
 * checked flag, label, enabled flag and icon from styled attributes in the layout. The icon is
 * wrapped in a state list that shows a tinted checkmark when checked and the supplied drawable
 * otherwise. A state change goes through setChecked, which rebuilds the drawable state so the view
 * can push it to the icon, then tells the listener and autofill. Clicks and toggle only ever move
 * the button from unchecked to checked, so unchecking must come from outside through
 * setChecked(false).
 */
package com.dalrolio.android.ui.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.checkable.OnCheckedChangeListener
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.styleable.Styleables
import com.dalrolio.android.viewutil.CheckableStates
import kotlin.math.max

class PabloSimpleImageRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private var checked: Boolean = false
    private lateinit var iconView: ImageView
    private lateinit var labelView: CookbookTextView

    /**
     * Called once for each real change of the checked state, after the icon has already been
     * refreshed.
     */
    var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pablo_simple_qoc_radio_image_button, this)
        iconView = findViewById(R.id.iconView)
        labelView = findViewById(R.id.labelView)

        // Attribute values are read by index from this array, and it has to be recycled once all
        // of them are read.
        val sas: TypedArray = context.obtainStyledAttributes(attrs, Styleables.PABLO_SIMPLE_IMAGE_RADIO_BUTTON, 0, 0)

        // Set directly so no listener or autofill notification fires during construction.
        checked = sas.getBoolean(1, false)

        labelView.text = sas.getString(3) ?: ""

        isEnabled = sas.getBoolean(0, true)
        // Run after checked is set so the state list starts on the matching image.
        setIndicatorDrawable(sas.getDrawable(2))

        sas.recycle()

        // A click only checks the button and never unchecks it, so a click on a checked button
        // does nothing.
        setOnClickListener {
            if (!isChecked) {
                setChecked(true)
            }
        }
    }

    /**
     * Passes the view's current drawable state, including the checked flag, to the icon, and only
     * redraws when the drawable reports that its state actually changed.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val indicatorDrawable: Drawable? = iconView.drawable
        if (indicatorDrawable?.isStateful == true) {
            if (indicatorDrawable.setState(drawableState)) {
                iconView.setImageState(drawableState, false)
                invalidateDrawable(indicatorDrawable)
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so the checked state can be merged in, since merging needs free
        // space at the end of the array.
        val drawableState = super.onCreateDrawableState(1 + extraSpace)
        if (checked) {
            mergeDrawableStates(drawableState, CheckableStates.CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value again is a no-op, so the listener and autofill hear only about
        // real changes.
        if (this.checked != checked) {
            this.checked = checked

            // Done before the listener is called, so the listener sees the icon already matching
            // the new state.
            refreshDrawableState()

            // status changed
            checkedChangeListener?.onCheckedChanged(this)

            // Skipped when the autofill service is not available.
            context.getSystemService(AutofillManager::class.java)?.notifyValueChanged(this)
        }
    }

    override fun isChecked(): Boolean = checked

    /**
     * This only goes from unchecked to checked and never back.
     */
    override fun toggle() {
        if (!isChecked) {
            setChecked(!isChecked)
        }
    }

    /**
     * A null drawable clears the icon. Otherwise the icon becomes a state list that fades out old
     * images over 200 ms and is redrawn through this view as its callback.
     */
    private fun setIndicatorDrawable(foreground: Drawable?) {
        val indicatorDrawable = foreground?.let {
            val context = context
            val checkMarkDrawable: Drawable? = androidx.compose.material.b.v(
                com.dalrolio.android.i3.b.c.b(context, R.drawable.checkmark_badged_30x30),
                com.dalrolio.android.i3.b.d.a(context, R.color.core_color_ui_teal_dark)
            )
            val stateList = StateListDrawable().apply {
                exitFadeDuration = 200
                addState(CheckableStates.CHECKED_STATE_SET, checkMarkDrawable)
                addState(CheckableStates.UNCHECKED_STATE_SET, foreground)
                callback = this@PabloSimpleImageRadioButton
                if (isStateful) {
                    setState(drawableState)
                }
            }
            // For example, a 24 px icon and a 30 px checkmark give 30, and a missing checkmark
            // counts as 0.
            val indicatorMaxHeight = max(foreground.intrinsicHeight, checkMarkDrawable?.intrinsicHeight ?: 0)
            stateList.setVisible(visibility == View.VISIBLE, false)
            u(indicatorMaxHeight)
            stateList
        }
        iconView.setImageDrawable(indicatorDrawable)
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
