package com.dalrolio.android.viewextensions

import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Text for this view from a string that may hold simple HTML markup (bold, italics, links).
 */
fun View.formatText(text: String): CharSequence =
    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
