package com.dalrolio.android.ui.util;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.util.StringUtils;

import java.util.Collections;
import java.util.Map;

/**
 * {@link URLSpan} that logs clicks with {@link Iri}.
 *
 */
public class AnalyticsSpan extends URLSpan {

    /**
     * Built once per span, so every click on this span tracks the same event.
     */
    private final Iri iri;
    private final Map<String, Object> params;

    public AnalyticsSpan(Iri source, String url) {
        // The logged url goes through the same normalization as the span's own URL, so analytics
        // record the address that is actually opened.
        this(source, Collections.<String, Object>singletonMap("url", normalizeUrl(url)), url);
    }

    public AnalyticsSpan(Iri iri, Map<String, Object> params, String url) {
        super(normalizeUrl(url));
        this.iri = iri;
        this.params = params;
    }

    @Override
    public void onClick(View widget) {
        // The click is tracked before the default handling opens the link.
        AppData.trackEvent(iri, params);

        super.onClick(widget);
    }


    /**
     * Replace all {@link URLSpan} objects with {@link AnalyticsSpan} objects.
     *
     * @param source
     *            to be scanned for {@link URLSpan} objects
     * @param source2
     *            to identify which link was clicked
     * @return {@link Spannable} with {@link AnalyticsSpan} objects replacing {@link URLSpan} objects.
     */
    public static final Spannable addAnalyticsToSpannedWithUrls(final Spanned source, Iri source2) {
        Spannable str;
        // Mutable input is reused, so its spans are replaced in place; otherwise the spans are set
        // on a copy and the input is left unchanged.
        if (source instanceof Spannable) {
            str = (Spannable) source;
        } else {
            str = new SpannableString(source);
        }

        URLSpan[] urlSpans = source.getSpans(0, source.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            // remove the original span and replace it with a new span with just our analytics id attached to it
            int start = source.getSpanStart(urlSpan);
            int end = source.getSpanEnd(urlSpan);
            int flags = source.getSpanFlags(urlSpan);

            str.removeSpan(urlSpan);
            // The new span keeps the original range and flags, so only the click behaviour
            // changes.
            str.setSpan(new AnalyticsSpan(source2, urlSpan.getURL()), start, end, flags);
        }

        return str;
    }

    /**
     * Convenience method for taking an existing {@link TextView} and swapping out all the
     * {@link URLSpan} instances with {@link AnalyticsSpan} instances.
     *
     * @param source
     *              {@link TextView} that is being referenced.
     * @param source2
     *              to identify which link was clicked.
     */
    public static final void addAnalyticsToTextViewWithUrls(final TextView source, Iri source2) {
        CharSequence text = source.getText();

        // Text without spans has no links to replace and is left as it is.
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            source.setText(addAnalyticsToSpannedWithUrls(spanned, source2));
        }
    }

    private static final String normalizeUrl(String url) {
        Uri uri = Uri.parse(StringUtils.sanitize(url));
        return String.valueOf(TextUtils.isEmpty(uri.getScheme()) ? Uri.parse("http://" + url) : uri);
    }

}
