package com.dalrolio.android.bizonboard.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A form field of the owners' screens: the field it holds, with the field's error (if any) shown
 * under it.
 */
class ValidatedEditTextContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val errorView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(errorView)
    }

    fun showError(@StringRes message: Int) {
        setError(context.getString(message))
    }

    /** Shows the error given under the field; none clears it. */
    fun setErrorText(message: CharSequence?) = setError(message)

    /** Shows the error given under the field; none clears it. */
    fun setErrorMessage(message: CharSequence?) = setError(message)

    /** Shows the error given under the field; none clears it. */
    fun setError(message: CharSequence?) {
        errorView.text = message
        errorView.visibility = if (message == null) View.GONE else View.VISIBLE
    }
}
