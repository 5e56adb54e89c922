package com.dalrolio.android.waitlist;

import org.json.JSONObject;

/**
 * A rule of the business's seating that the guest accepts before getting in line, such as the
 * whole party being present.
 */
public class SeatingPolicy {
    public final String mType;
    public final String mMessage;

    public SeatingPolicy(String type, String message) {
        mType = type;
        mMessage = message;
    }

    public static SeatingPolicy parse(JSONObject json) {
        return new SeatingPolicy(json.optString("type", null), json.optString("message", null));
    }
}
