package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

/**
 * The design system's search box: a one-line search field with its [text] and [hint]; screens that
 * open a search screen from it listen to its focus ([setOnSearchFocusChangeListener]) and clicks.
 */
class CookbookSearchBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText = EditText(context)

    var text: CharSequence?
        get() = editText.text
        set(value) {
            editText.setText(value)
        }

    var hint: CharSequence?
        get() = editText.hint
        set(value) {
            editText.hint = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        editText.setSingleLine(true)
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setOnSearchFocusChangeListener(listener: (View, Boolean) -> Unit) {
        editText.setOnFocusChangeListener { view, hasFocus -> listener(view, hasFocus) }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        editText.setOnClickListener(listener)
    }
}
