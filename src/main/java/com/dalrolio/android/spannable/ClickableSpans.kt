package com.dalrolio.android.spannable

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/** Makes the first [text] within this text a link that runs [action]; a text without it stays as it is. */
fun SpannableStringBuilder.setClickableSpan(context: Context, text: String, action: View.OnClickListener) {
    val start = indexOf(text)
    if (start < 0) return
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = action.onClick(widget)
    }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
