package com.dalrolio.android.model.network;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A promotion line a business shows under its passport: its text (HTML) and the colour of the
 * text as red, green and blue.
 */
public class PromoBanner {
    private final String mHtmlText;
    private final int[] mTextColorRgb;

    public PromoBanner(String htmlText, int[] textColorRgb) {
        mHtmlText = htmlText;
        mTextColorRgb = textColorRgb;
    }

    public static PromoBanner parse(JSONObject json) {
        JSONArray color = json.optJSONArray("text_color_rgb");
        int[] rgb = null;
        if (color != null && color.length() >= 3) {
            rgb = new int[] {color.optInt(0), color.optInt(1), color.optInt(2)};
        }
        return new PromoBanner(json.isNull("html_text") ? null : json.optString("html_text"), rgb);
    }

    public String getHtmlText() {
        return mHtmlText;
    }

    public int[] getTextColorRgb() {
        return mTextColorRgb;
    }
}
