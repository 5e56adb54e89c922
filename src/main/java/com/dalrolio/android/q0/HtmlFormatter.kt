package com.dalrolio.android.q0

import android.text.Html
import android.text.Spanned

/** Joins the pieces of an HTML text (tags and escaped text) into one string. */
object HtmlFormatter {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it ?: "" }

    /** The styled text [html] describes. */
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
