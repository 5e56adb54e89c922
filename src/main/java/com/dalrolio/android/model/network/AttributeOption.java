package com.dalrolio.android.model.network;

import org.json.JSONObject;

/** One answer to a question about a business: its label, the thanks shown once picked, and an action if it has one. */
public class AttributeOption {
    private final String value;
    private final String label;
    private final String statusText;
    private final String action;

    public AttributeOption(String value, String label, String statusText, String action) {
        this.value = value;
        this.label = label;
        this.statusText = statusText;
        this.action = action;
    }

    public static AttributeOption fromJson(JSONObject json) {
        return new AttributeOption(json.optString("value"), json.optString("label"), json.optString("status_text"),
                json.isNull("action") ? null : json.optString("action"));
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getAction() {
        return action;
    }
}
