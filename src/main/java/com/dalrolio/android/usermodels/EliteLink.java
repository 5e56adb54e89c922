package com.dalrolio.android.usermodels;

import org.json.JSONObject;

/** A link of the Elite portal: its address (which is its id) and the title it shows. */
public class EliteLink {
    public final String id;
    public final String title;

    public EliteLink(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public static EliteLink parse(JSONObject json) {
        return new EliteLink(json.optString("id"), json.optString("title"));
    }
}
