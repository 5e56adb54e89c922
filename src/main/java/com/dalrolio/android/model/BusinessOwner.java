package com.dalrolio.android.model;

import org.json.JSONObject;

/** The owner of a business, as the business's ownership names them. */
public class BusinessOwner {
    public final String name;

    public BusinessOwner(String name) {
        this.name = name;
    }

    /** The owner of the JSON object, or null when it has none. */
    public static BusinessOwner fromJson(JSONObject json) {
        return json == null ? null : new BusinessOwner(json.optString("name", null));
    }
}
