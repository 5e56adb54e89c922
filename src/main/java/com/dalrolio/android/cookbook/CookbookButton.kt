package com.dalrolio.android.cookbook

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The design system's button: a label, an optional start icon and a loading state during which
 * the label is hidden and the button takes no clicks.
 */
open class CookbookButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** Icon drawn before the label; shown by updateStartDrawable. */
    var startDrawable: Drawable? = null

    private var loading = false
    private var labelBeforeLoading: CharSequence? = null

    fun setButtonText(buttonText: CharSequence?) {
        if (loading) labelBeforeLoading = buttonText else text = buttonText
    }

    fun setLabel(label: CharSequence?) = setButtonText(label)

    fun updateStartDrawable(drawable: Drawable?) {
        startDrawable = drawable
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading == loading) return
        loading = isLoading
        if (isLoading) {
            labelBeforeLoading = text
            text = ""
        } else {
            text = labelBeforeLoading
        }
        isClickable = !isLoading
    }

    /** Whether the button can be tapped. */
    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
