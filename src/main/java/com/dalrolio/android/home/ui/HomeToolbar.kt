package com.dalrolio.android.home.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The home's placeholder toolbar: it keeps the room of the search bar (and the status bar) at the top. */
class HomeToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs)
