package com.dalrolio.android.cookbook

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The design system's switch: a tap flips it before the click listener runs, so a listener reads
 * the new state through isChecked.
 */
class CookbookSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr)
