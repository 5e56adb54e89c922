package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * The design system's radio button; [checked] is its checked state under the name some screens use.
 */
class CookbookRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    var checked: Boolean
        @JvmName("getCheckedState") get() = isChecked
        @JvmName("setCheckedState") set(value) {
            isChecked = value
        }
}
