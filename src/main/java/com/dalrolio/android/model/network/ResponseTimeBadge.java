package com.dalrolio.android.model.network;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * How quickly a business answers messages, as the business page shows it beside the request-a-quote
 * button: the text (HTML), the part of it to highlight and the highlight's colour as red, green and
 * blue.
 */
public class ResponseTimeBadge {
    private final String mHtmlText;
    private final String mHighlightText;
    private final int[] mHighlightColor;

    public ResponseTimeBadge(String htmlText, String highlightText, int[] highlightColor) {
        mHtmlText = htmlText;
        mHighlightText = highlightText;
        mHighlightColor = highlightColor;
    }

    public static ResponseTimeBadge parse(JSONObject json) {
        JSONArray color = json.optJSONArray("highlight_color");
        int[] rgb = null;
        if (color != null && color.length() >= 3) {
            rgb = new int[] {color.optInt(0), color.optInt(1), color.optInt(2)};
        }
        return new ResponseTimeBadge(json.isNull("html_text") ? null : json.optString("html_text"),
                json.isNull("highlight_text") ? null : json.optString("highlight_text"), rgb);
    }

    public String getHtmlText() {
        return mHtmlText;
    }

    public String getHighlightText() {
        return mHighlightText;
    }

    public int[] getHighlightColor() {
        return mHighlightColor;
    }
}
