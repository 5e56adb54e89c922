package com.dalrolio.android.bizutils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

private const val FADE_DURATION_MS = 200L

/** Shows the view, fading it in. */
fun View.fadeIn() {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
}

/** Fades the view out, then hides it. */
fun View.fadeOut() {
    animate().cancel()
    animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { visibility = View.GONE }.start()
}

/** The owners' screens' text helpers. */
object SpannableHelper {
    /** Appends the text given in the colour given. */
    @JvmStatic
    fun appendColoredText(builder: SpannableStringBuilder, context: Context, text: String, @ColorRes color: Int) {
        val start = builder.length
        builder.append(text)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Appends the text given highlighted: in bold, in the colour given. */
    @JvmStatic
    fun appendHighlighted(builder: SpannableStringBuilder, context: Context?, text: String, @ColorRes color: Int) {
        val start = builder.length
        builder.append(text)
        context?.let {
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, color)), start, builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Makes the first [text] in [builder] run [onClick] when tapped. */
    @JvmStatic
    fun makeClickable(builder: SpannableStringBuilder, context: Context, text: String, onClick: View.OnClickListener) {
        val start = builder.indexOf(text)
        if (start < 0) return
        builder.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) = onClick.onClick(widget)
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Shows the first [text] in [builder] in the colour given. */
    @JvmStatic
    fun addColorSpan(builder: SpannableStringBuilder, context: Context, text: String, @ColorRes color: Int) {
        val start = builder.indexOf(text)
        if (start < 0) return
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, start + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Underlines the first [text] in [builder] as a link. */
    @JvmStatic
    fun styleLink(builder: SpannableStringBuilder, text: String) {
        val start = builder.indexOf(text)
        if (start < 0) return
        builder.setSpan(android.text.style.UnderlineSpan(), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Appends [text] to [builder], running [onClick] when it is tapped. */
    @JvmStatic
    fun appendClickableText(builder: SpannableStringBuilder, context: Context, text: String, onClick: () -> Unit) {
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) = onClick.invoke()
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Shows the first [text] in [builder] in bold, as the action it is. */
    @JvmStatic
    fun styleText(builder: SpannableStringBuilder, text: String) {
        val start = builder.indexOf(text)
        if (start < 0) return
        builder.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, start + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
