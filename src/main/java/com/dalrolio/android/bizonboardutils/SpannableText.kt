package com.dalrolio.android.bizonboardutils

import android.content.Context
import android.text.SpannableStringBuilder
import com.dalrolio.android.bizutils.SpannableHelper

/** Appends [text], running [onClick] when it is tapped. */
fun SpannableStringBuilder.appendClickableText(context: Context, text: String, onClick: () -> Unit) =
    SpannableHelper.appendClickableText(this, context, text, onClick)

/** Shows the first [text] in bold, as the action it is. */
fun SpannableStringBuilder.applyTextStyle(text: String) = SpannableHelper.styleText(this, text)
