/*
 * AppCompatButton subclass whose only change is to default to the app's buttonStyle theme
 * attribute, so instances built from code and from XML without a style pick up the same styling.
 */
package com.dalrolio.android.styleguide.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dalrolio.android.R

open class Button @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyle: Int = R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle)
