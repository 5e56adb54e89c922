package com.dalrolio.android.q0

/** Joins the pieces of an HTML text (tags and escaped text) into one string. */
object HtmlFormatter {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it ?: "" }
}
