package com.dalrolio.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;

/**
 * Text helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The text of the first string resource, made a link to the URL the second one holds.
     */
    public static Spannable makeLinkSpannable(Context context, int textResId, int urlResId) {
        SpannableString span = new SpannableString(context.getString(textResId));
        span.setSpan(new URLSpan(context.getString(urlResId)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
