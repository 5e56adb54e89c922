package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The design system's text view: a TextView styled by the theme's textViewStyle, open for the
 * cookbook text views built on it.
 */
open class CookbookTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
