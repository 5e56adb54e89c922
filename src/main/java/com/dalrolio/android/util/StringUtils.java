package com.dalrolio.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import androidx.core.content.ContextCompat;

/**
 * Text helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Turns an item into the text that stands for it (a name, a filter ...).
     */
    public interface StringConverter<T> {
        String convert(T item);
    }

    /**
     * The text without surrounding whitespace; null becomes the empty text.
     */
    public static String sanitize(String text) {
        return text == null ? "" : text.trim();
    }

    /** Whether the two texts are equal, two nulls included. */
    public static boolean areEqual(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    /**
     * True for null and for the empty text.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Colours the whole text with the colour resource, and returns it.
     */
    public static SpannableString applyColor(SpannableString text, int colorResId, Context context) {
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The text of the first string resource, made a link to the URL the second one holds.
     */
    public static Spannable makeLinkSpannable(Context context, int textResId, int urlResId) {
        SpannableString span = new SpannableString(context.getString(textResId));
        span.setSpan(new URLSpan(context.getString(urlResId)), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The plural resource's text for the count, with the count put in. */
    public static String getQuantityString(Context context, int pluralsResId, int count) {
        return context.getResources().getQuantityString(pluralsResId, count, count);
    }

    /** Makes the links in the text view's text open when tapped. */
    public static void enableLinks(android.widget.TextView view) {
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /** Sets the edit text's text without telling the watcher about it. */
    public static void setTextWithoutWatcher(android.text.TextWatcher watcher, android.widget.EditText view, CharSequence text) {
        view.removeTextChangedListener(watcher);
        view.setText(text);
        view.addTextChangedListener(watcher);
    }
}
