package com.dalrolio.android.onboardutils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboardutils.UtmParametersLoader

/** The UTM parameters the claim flow's intent carries, read when first used. */
fun loadUtmParameters(fragment: Fragment): Lazy<UtmParameters> = UtmParametersLoader.lazyUtmParameters(fragment)

/** Makes the first [part] of this text run [listener] when tapped. */
fun SpannableStringBuilder.setupSpannable(context: Context, part: String, listener: View.OnClickListener) {
    val start = indexOf(part)
    if (start < 0) return
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = listener.onClick(widget)
    }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Sets the first [part] of this text in bold. */
fun SpannableStringBuilder.setFontBoldSpan(part: String) {
    val start = indexOf(part)
    if (start < 0) return
    setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
