package com.dalrolio.android.styles

import androidx.annotation.StyleRes
import com.dalrolio.android.cookbook.CookbookAlert

/** Gives the alert the type, colours and icon of the style given. */
fun CookbookAlert.style(@StyleRes style: Int) = applyStyle(style)
