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

    /** What a text shows while its value is not known yet. */
    public static final char PLACEHOLDER = '-';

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

    /** The text of the first string resource as a link to the URL the second one holds. */
    public static Spannable getSpannableWithLink(Context context, int textResId, int urlResId) {
        return makeLinkSpannable(context, textResId, urlResId);
    }

    /** The plural resource's text for the count, with the count put in. */
    public static String getQuantityString(Context context, int pluralsResId, int count) {
        return context.getResources().getQuantityString(pluralsResId, count, count);
    }

    /** Makes the links in the text view's text open when tapped. */
    public static void enableLinks(android.widget.TextView view) {
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /** Makes the links in the text view's text open when tapped. */
    public static void makeLinksClickable(android.widget.TextView view) {
        enableLinks(view);
    }

    /** Sets the edit text's text without telling the watcher about it. */
    public static void setTextWithoutWatcher(android.text.TextWatcher watcher, android.widget.EditText view, CharSequence text) {
        view.removeTextChangedListener(watcher);
        view.setText(text);
        view.addTextChangedListener(watcher);
    }
    /** How long a formatted date or distance reads. */
    public enum Format {
        ABBREVIATED, LONG, VERBOSE
    }

    /** The string resource filled with the arguments, its HTML tags (bold...) applied. */
    public static android.text.Spanned htmlFormatResource(Context context, int stringResId, Object... args) {
        return android.text.Html.fromHtml(context.getString(stringResId, args));
    }

    /**
     * The plural form for the count, filled with the count and then the arguments (the count is
     * its first argument), its HTML tags applied.
     */
    public static android.text.Spanned htmlFormatPlural(Context context, int pluralsResId, int count, Object... args) {
        Object[] formatArgs = new Object[args.length + 1];
        formatArgs[0] = count;
        System.arraycopy(args, 0, formatArgs, 1, args.length);
        return android.text.Html.fromHtml(context.getResources().getQuantityString(pluralsResId, count, formatArgs));
    }

    /** How long ago the date was, in short ("5 min. ago"). */
    public static String timeAgoForDate(Context context, java.util.Date date) {
        return formatTimeAgo(context, Format.ABBREVIATED, date).toString();
    }

    /** How long ago the date was, written out in the user's language ("5 minutes ago"). */
    public static String localizedTimeAgoString(Context context, java.util.Date date) {
        return formatTimeAgo(context, Format.LONG, date).toString();
    }

    /** How long ago the date was, in short or written out. */
    public static CharSequence formatTimeAgo(Context context, Format format, java.util.Date date) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS,
                format == Format.ABBREVIATED ? android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE : 0);
    }

    /** The date in the user's date format, short (medium) or long. */
    public static String formatDate(Context context, Format format, java.util.Date date) {
        java.text.DateFormat dateFormat = format == Format.ABBREVIATED
                ? android.text.format.DateFormat.getMediumDateFormat(context)
                : android.text.format.DateFormat.getLongDateFormat(context);
        return dateFormat.format(date);
    }

    /** The number as an ordinal: 1st, 2nd, 3rd, 4th, 11th, 21st... */
    public static String ordinalize(Context context, int number) {
        int lastTwo = Math.abs(number) % 100;
        int last = Math.abs(number) % 10;
        String suffix;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else if (last == 1) {
            suffix = "st";
        } else if (last == 2) {
            suffix = "nd";
        } else if (last == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        return number + suffix;
    }

    /**
     * The text of textRes as a link to the address urlRes names, in the given colour.
     */
    public static SpannableString createLinkSpan(Context context, int textRes, int urlRes, int color) {
        SpannableString span = new SpannableString(makeLinkSpannable(context, textRes, urlRes));
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The plural string for the quantity, formatted with the quantity first, then the arguments. */
    public static String formatPlural(Context context, int pluralRes, int quantity, Object... args) {
        Object[] formatArgs = new Object[args.length + 1];
        formatArgs[0] = quantity;
        System.arraycopy(args, 0, formatArgs, 1, args.length);
        return context.getResources().getQuantityString(pluralRes, quantity, formatArgs);
    }

    /** The string resource filled with the arguments. */
    public static String format(Context context, int stringResId, Object[] args) {
        return context.getString(stringResId, args);
    }

    /**
     * Puts the style over each span of the given kind in the text (a copy of the style for each
     * where it is a character style); the text itself is returned.
     */
    public static Spannable wrapSpan(Spannable text, Class<?> kind, Object style, int flags) {
        for (Object span : text.getSpans(0, text.length(), kind)) {
            Object wrapping = style instanceof android.text.style.CharacterStyle
                    ? android.text.style.CharacterStyle.wrap((android.text.style.CharacterStyle) style) : style;
            text.setSpan(wrapping, text.getSpanStart(span), text.getSpanEnd(span), flags);
        }
        return text;
    }
}
