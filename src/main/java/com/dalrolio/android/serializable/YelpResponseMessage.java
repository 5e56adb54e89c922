package com.dalrolio.android.serializable;

import org.json.JSONObject;

/**
 * The "message" part of an API response: its result code and text.
 */
public class YelpResponseMessage {
    private final int mCode;
    private final String mText;

    public YelpResponseMessage(JSONObject message) {
        mCode = message.optInt("code");
        mText = message.optString("text", null);
    }

    public int getCode() {
        return mCode;
    }

    public String getText() {
        return mText;
    }
}
