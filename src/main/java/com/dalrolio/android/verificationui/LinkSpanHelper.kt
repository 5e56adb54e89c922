package com.dalrolio.android.verificationui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Texts ending in a link. */
object LinkSpanHelper {
    /** Shows [text] followed by [linkText], which runs [onClick] when tapped. */
    fun setLinkText(textView: TextView, text: String, linkText: String, onClick: () -> Unit) {
        val builder = SpannableStringBuilder(text).append(' ')
        val start = builder.length
        builder.append(linkText)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
        textView.visibility = View.VISIBLE
    }
}
