package com.dalrolio.android.model.network;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The header over a business's service offerings that invites the user to message (or call) the
 * business: its kind, title, icon, the action it leads to, an HTML subtitle and the subtitle's
 * colour as red, green and blue.
 */
public class MessageTheBusinessHeader {
    private final String mType;
    private final String mTitle;
    private final String mIconUrl;
    private final String mActionUrl;
    private final String mSubtitle;
    private final int[] mSubtitleColor;
    private final boolean mIsDefault;
    private final String mRequestId;

    public MessageTheBusinessHeader(String type, String title, String iconUrl, String actionUrl, String subtitle,
            int[] subtitleColor, boolean isDefault, String requestId) {
        mType = type;
        mTitle = title;
        mIconUrl = iconUrl;
        mActionUrl = actionUrl;
        mSubtitle = subtitle;
        mSubtitleColor = subtitleColor;
        mIsDefault = isDefault;
        mRequestId = requestId;
    }

    public static MessageTheBusinessHeader parse(JSONObject json) {
        JSONArray color = json.optJSONArray("subtitle_color");
        int[] rgb = null;
        if (color != null && color.length() >= 3) {
            rgb = new int[] {color.optInt(0), color.optInt(1), color.optInt(2)};
        }
        return new MessageTheBusinessHeader(json.optString("type", "MTB"), json.optString("title"),
                json.isNull("icon_url") ? null : json.optString("icon_url"),
                json.isNull("action_url") ? null : json.optString("action_url"),
                json.isNull("subtitle") ? null : json.optString("subtitle"), rgb,
                json.optBoolean("is_default"), json.isNull("request_id") ? null : json.optString("request_id"));
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public int[] getSubtitleColor() {
        return mSubtitleColor;
    }
}
