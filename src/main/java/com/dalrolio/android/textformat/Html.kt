package com.dalrolio.android.textformat

import android.text.Html
import android.text.Spanned

/** The text read as HTML (its links become spans). */
fun String.asHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
