package com.dalrolio.android.textformat;

import android.text.Html;

/** Text the API sends as HTML, read into styled text whose links can be followed. */
public final class HtmlText {
    private HtmlText() {
    }

    public static CharSequence parse(String html) {
        return html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
