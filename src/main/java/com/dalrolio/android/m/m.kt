package com.dalrolio.android.m

import android.text.Html
import android.text.Spanned

/** A resource string written in HTML, as text with its spans. */
object m {
    @JvmStatic
    fun a(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
